/*
 * An exception that carries a message for the user and an optional source, usually the component
 * holding a bad entry. The static factories build the message from a translated string, from a
 * tag's text, or from a tag template filled with a value, and most of them pass the component on
 * as the source. showMessage and showDialog first move focus to the source, opening the enclosing
 * tab or collapsible pane if the component is hidden, and then show the text in a message box.
 */
package trader.common;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import feature.integratedticket.TicketPanel;
import feature.ui.CollapsiblePane;
import ji18n.Language;

import veldaren.LabeledField;
import jutils.Log;
import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class DisplayException extends Exception
{
	/**
	 * The source to focus. focusSource handles a Component or an OrderField; any other value is
	 * ignored there.
	 */
	private Object context; // the source that causes the exception!

	public final String getText()
	{
		return this.getMessage();
	}

	public final Object getContext()
	{
		return this.context;
	}

	public void setContext(final Object context)
	{
		this.context = context;
	}

	public DisplayException(final FieldTag error)
	{
		// A source is set later through setContext, or never.
		this(error.getText(), null);
	}

	public DisplayException(final FieldTag error, final Component context)
	{
		this(error.getText(), context);
	}

	public DisplayException(final String error)
	{
		this(error, null);
	}

	public DisplayException(final String error, final Component context)
	{
		super(error);

		this.context = context;
	}

	public static DisplayException translated(final String error)
	{
		return new DisplayException(Language.translate(error));
	}

	public static DisplayException fromTag(final FieldTag error)
	{
		return new DisplayException(error);
	}

	public static DisplayException translatedFor(final String name, final JComponent comp)
	{
		return new DisplayException(Language.translate(name), comp);
	}

	public static DisplayException forField(final LabeledField self)
	{
		return new DisplayException(
				TagLabels.FIELD_ERROR.format(new String[]{Language.translate(self.getLabelKey())}), self);
	}

	public static DisplayException withName(final String name, final JComponent comp)
	{
		return new DisplayException(TagLabels.NAMED_ERROR.format(new String[]{name}), comp);
	}

	/** The text is not a number; the field gets the focus when shown. */
	public static DisplayException invalidNumber(final String value, final JComponent comp)
	{
		return new DisplayException(TagLabels.INVALID_NUMBER.format(new String[]{value}), comp);
	}

	/** The text is not a valid value for the field. */
	public static DisplayException invalidValue(final String value, final JComponent comp)
	{
		return new DisplayException(TagLabels.INVALID_VALUE.format(new String[]{value}), comp);
	}

	/** The message under the language key; the field gets the focus when shown. */
	public static DisplayException forMessage(final String key, final JComponent comp)
	{
		return new DisplayException(Language.getString(key), comp);
	}

	/** The message under the language key, for the field that holds the bad entry. */
	public static DisplayException forField(final String key, final JComponent comp)
	{
		return forMessage(key, comp);
	}

	public static DisplayException create(final String value, final JComponent comp)
	{
		return invalidValue(value, comp);
	}

	public final void showMessage()
	{
		this.focusSource();
		// The focus still moves for an OrderField source, but no box is shown because there is no
		// component to anchor it.
		if(! (this.context instanceof Component) ) return;
		Log.showMessage((Component)this.context, this.getText());
	}

	public final void showDialog(final Component context)
	{
		// The caller's component is the parent of the box, so a source that is not a Component
		// still gets a message.
		this.focusSource();
		Log.showMessage(context, this.getText());
	}

	protected void focusSource()
	{
		final Object context = this.getContext();

		if(context instanceof Component)
		{
			// A hidden component cannot take focus, so its tab or pane is opened first.
			if(!((Component)context).isShowing())
			{
				DisplayException.revealComponent((Component)context);
			}

			((Component)context).requestFocus();
			return;
		}

		// An OrderField is not a Component, so it is focused through its own focusEntry.
		if(!(context instanceof trader.order.entry.OrderField))
		{
			return;
		}

		((trader.order.entry.OrderField)this.getContext()).focusEntry();
	}

	/**
	 * Walks up from the child's parent. At each level, if the grandparent is a tabbed pane, the
	 * parent becomes its selected tab and the walk stops once the child is showing. If the
	 * grandparent is a collapsible pane, its header is expanded and the walk stops. A TicketPanel
	 * also stops the walk. Running past the top logs a warning.
	 */
	static public void revealComponent(final Component child)
	{
		Container container = child.getParent();
		while(container != null)
		{
			Container grand = container.getParent();

			if(grand instanceof JTabbedPane)
			{
				((JTabbedPane)container.getParent()).setSelectedComponent(container);

				// If the child is still hidden after this tab is selected, the climb goes on so
				// that outer tabs get selected too.
				if(child.isShowing()) break;
			}

			if(container.getParent() instanceof CollapsiblePane)
			{
				((CollapsiblePane)container.getParent()).getHeader().setExpanded(true);
				break;
			}

			if(container instanceof TicketPanel)
			{
				break;
			}

			container = container.getParent();
		}

		// The container is only null here when no stopping point was found up to the root.
		if(container == null)
		{
			Log.warning("can't locate tab control: "+child.getClass());
		}
	}
}
