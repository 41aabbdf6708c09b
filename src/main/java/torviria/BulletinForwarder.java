/*
 * Listener on the bulletin model that turns each record into a BulletinEvent and dispatches it to
 * the owner's consumers. Type 1 records carry the model's blink state. Type 2 records carry the
 * message text formatted by BulletinText. next and prev come from the model's navigation state at
 * the time of the record.
 */
package torviria;

import feature.bulletin.BulletinListener;
import feature.bulletin.BulletinRecord;
import feature.bulletin.BulletinText;

import jfix.FixMessage;

class BulletinForwarder
implements BulletinListener
{
    final BulletinManager owner;
    public void onRecord(BulletinRecord bulletinRecord)
    {
        boolean flag = SessionBase.enabled;
        BulletinEvent event = null;
        BulletinRecord record = bulletinRecord;
        if(!flag)
        {
            switch(record.getType())
            {
            // The blink event is built from the model's current flags and sent immediately,
            // without formatting any text.
            case 1:
                event = new BulletinEvent(bulletinRecord.getMessage(), Boolean.valueOf(BulletinManager.bulletinOf(owner).hasNext()), Boolean.valueOf(BulletinManager.bulletinOf(owner).hasPrev()), Boolean.valueOf(BulletinManager.bulletinOf(owner).isBlink()));
                BulletinManager.dispatch(owner, event);
                return;
            case 2:
                record = bulletinRecord;
                break;
            // Any other record type sends a null event to every consumer.
            default:
                BulletinManager.dispatch(owner, event);
                return;
            }
        }
        FixMessage message = record.getMessage();
        String s;
        if(!flag)
        {
            // A type 2 record without a message still produces an event, with null text and a null
            // bulletin.
            if(message == null)
            {
                s = null;
            } else
            {
                message = bulletinRecord.getMessage();
                s = BulletinText.format(message.getText());
            }
        } else
        {
            s = BulletinText.format(message.getText());
        }
        event = new BulletinEvent(bulletinRecord.getMessage(), Boolean.valueOf(BulletinManager.bulletinOf(owner).hasNext()), Boolean.valueOf(BulletinManager.bulletinOf(owner).hasPrev()), s);
        BulletinManager.dispatch(owner, event);
    }

    BulletinForwarder(BulletinManager manager)
    {
        owner = manager;
    }
}
