package trader.exercise.data;

import jclient.TradingClient;

import jexec.ExerciseHolding;
import jexec.Position2;

import jfix.FixMessage;

/**
 * Sends exercise and lapse requests for option positions to the server, one message per account:
 * the contract, the amount, the account and whether it is an exercise (1) or a lapse (2).
 */
public class ExerciseDataSource
{
    /** Message type of an exercise or lapse request. */
    public static final char EXERCISE_REQUEST = 'v';
    private static final int TAG_CONID = 6008;
    private static final int TAG_AMOUNT = 38;
    private static final int TAG_ACCOUNT = 1;
    private static final int TAG_ACTION = 6009;
    private static final int EXERCISE = 1;
    private static final int LAPSE = 2;

    private final TradingClient client;

    public ExerciseDataSource(TradingClient client)
    {
        this.client = client;
    }

    public void exercise(int amount, OptionPosition position, String account)
    {
        send(EXERCISE, position.getConid(), amount, account);
    }

    public void lapse(int amount, OptionPosition position, String account)
    {
        send(LAPSE, position.getConid(), amount, account);
    }

    public void exerciseHolding(OptionPosition position, ExerciseHolding holding)
    {
        sendHolding(EXERCISE, position, holding);
    }

    public void lapseHolding(OptionPosition position, ExerciseHolding holding)
    {
        sendHolding(LAPSE, position, holding);
    }

    /** Each account of the holding with at least one whole contract gets its own request. */
    private void sendHolding(int action, OptionPosition position, ExerciseHolding holding)
    {
        for (Position2 p : holding)
        {
            if (p.getQuantity() >= 1.0f)
            {
                send(action, position.getConid(), (int) p.getQuantity(), p.getAccount());
            }
        }
    }

    private void send(int action, int conid, int amount, String account)
    {
        FixMessage m = new FixMessage(EXERCISE_REQUEST);
        m.set(TAG_CONID, conid);
        m.set(TAG_AMOUNT, amount);
        m.set(TAG_ACCOUNT, account);
        m.set(TAG_ACTION, action);
        client.send(m);
    }
}
