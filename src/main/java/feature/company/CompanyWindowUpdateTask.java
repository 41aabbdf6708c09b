/*
 * Pushes an event list to a company window: the frame is updated only while its title still equals
 * the default window title, then the list goes to the event panel and the frame is brought to the
 * front.
 */
package feature.company;

import java.util.List;

class CompanyWindowUpdateTask implements Runnable
{
	final List items;
	final CompanyWindow owner;

	CompanyWindowUpdateTask(final CompanyWindow owner, final List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		if (trader.common.tag.TagLabels.WINDOW_TITLE.text().equals(CompanyConfig.getFrame(this.owner.window).getTitle())) {
			CompanyConfig.updateFrame(CompanyConfig.getFrame(this.owner.window), this.items);
		}
		CompanyConfig.getEventPanel(this.owner.window).setEvents(this.items);
		CompanyConfig.getFrame(this.owner.window).toFront();
	}
}
