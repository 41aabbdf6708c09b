package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclient.App;
import jclient.FixOrder;
import jclient.LaunchContext;
import jclient.Launcher;
import jclient.OrderCreator;
import jclient.MainWindow;
import jclient.TablePageModel;
import jclient.login.DemoAccount;
import jclient.login.LoginSupport;
import jconnection.ServerAddress;
import pelbetec.order.OrderEntryPanel;
import pelbetec.order.OrderSettings;
import standin.InProcessStandIn;

/**
 * An internal user (jts.ini: Internal=true) logged in through the login window, with a trading
 * page holding AAPL: the diagnostic hotkeys, the simulation frame and an order hotkey whose
 * template and auto stop were edited in the hotkey editors; the hotkeys after the settings are
 * saved and read again.
 */
class HotkeyJobsTest {
	static final int PRIVATE = InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
	static InProcessStandIn server;
	static TablePageModel page;

	@BeforeAll
	static void logIn() throws Exception {
		server = new InProcessStandIn();
		Assumptions.assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "needs a display");
		File dir = Files.createTempDirectory("jts").toFile();
		Files.write(new File(dir, "jts.ini").toPath(), "[Communication]\nInternal=true\n".getBytes());
		LaunchContext ctx = Launcher.initialize(new String[] { dir.getPath() });
		ctx.getLoginSettings().applyConnectionConfig(new ServerAddress("127.0.0.1", server.port()));
		SwingUtilities.invokeAndWait(() -> {
			// the login window's Login, as a user presses it
			button(LoginSupport.launchApplication(ctx, new DemoAccount("alice", "secret"), false), "Login").doClick();
		});
		await("logged in", () -> window() != null && window().isShowing());
		SwingUtilities.invokeAndWait(() -> {
			page = TablePageModel.create("Tech", App.getInstance().getAccount(), null, null, null, false, false,
					jalrotor.ListenerContext.create(null), null, null, null);
			page.appendRow();
			App.getInstance().getPageManager().addPage(page, null, new belvalio.MainContent(), trader.tab.TabPlacement.DEFAULT);
			page.getTable().setValueAt("AAPL", 0, 0);
		});
		await("AAPL row", () -> page.getRow(0).getContext() != null && page.getRow(0).getContext().isValid());
	}

	@AfterAll
	static void stop() throws Exception {
		server.close();
	}

	/** Presses the key in the page's table, as the main window's hotkey manager gets it. */
	static boolean press(int modifiers, int key) throws Exception {
		boolean[] took = new boolean[1];
		SwingUtilities.invokeAndWait(() -> took[0] = App.getInstance().getHotkeyMgr().processKeyEvent(
				new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED, 0, modifiers, key, KeyEvent.CHAR_UNDEFINED)));
		return took[0];
	}

	static void selectRowOf(FixOrder order) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < page.getRowCount(); i++) {
				if (page.getRow(i) != null && page.getRow(i).getOrder() == order) {
					page.getTable().setRowSelectionInterval(i, i);
				}
			}
		});
	}

	@Test
	void diagnosticRejectReachesTheSelectedOrderAndDisconnectReconnects() throws Exception {
		FixOrder[] order = new FixOrder[1];
		SwingUtilities.invokeAndWait(() -> {
			OrderCreator creator = new OrderCreator();
			creator.setQuantity(10);
			order[0] = App.getInstance().getOrderManager().submitOrder(page.getRow(0).getContext(), creator, page, null);
		});
		await("order row", () -> java.util.stream.IntStream.range(0, page.getRowCount()).anyMatch(i -> page.getRow(i).getOrder() == order[0]));
		selectRowOf(order[0]);
		assertTrue(press(PRIVATE, KeyEvent.VK_F8));
		assertEquals('8', order[0].getStatusCode());

		assertTrue(press(PRIVATE, KeyEvent.VK_R));
		await("loss shown", () -> "broken".equals(window().getStatusBar().getFarmState("usfarm")));
		await("reconnected", () -> "Connection restored".equals(window().getStatusBar().getText()));
	}

	@Test
	void diagnosticOwnAndOptimizerHotkeysWorkAfterSaveSettingsAndARestart() throws Exception {
		jclient.TradingClient tc = jclient.TradingClient.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			tc.getHotkeyMgr().addHotkey(new Hotkey(new HotkeyKeyEvent(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK), new TransmitAction()));
			tc.getHotkeyMgr().saveHotkeys();
			tc.getHotkeyMgr().maximizer(); // a yield optimizer page's double-click hotkeys
			tc.getSettings().save(tc, null); // as File > Save Settings saves the settings file
		});
		belvalio.Settings next = new belvalio.Settings(); // the next start reads the settings file
		next.loadFromFile(tc, belvalio.Settings.getSettingsFilePath(tc));
		assertTrue(next.getHotkeyMgr().findAction(new HotkeyKeyEvent(KeyEvent.VK_F10, PRIVATE)) instanceof PrivateHotkeyAction);
		assertTrue(next.getHotkeyMgr().findAction(new HotkeyKeyEvent(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK)) instanceof TransmitAction);
		assertEquals(6, next.getHotkeyMgr().maximizer().getHotkeyList().size());
	}

	@Test
	void simulationFramePlaysBackTheGivenFile() throws Exception {
		File file = File.createTempFile("playback", ".t");
		Files.write(file.toPath(), "35=B\u000161=1\u0001148=Played back bulletin\u0001".getBytes());
		SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(0, 0));
		assertTrue(press(PRIVATE, KeyEvent.VK_F1));
		await("frame", () -> frame() != null);
		SwingUtilities.invokeAndWait(() -> {
			Window f = frame();
			JTable actions = find(f, JTable.class, 0);
			for (int r = 0; r < actions.getRowCount(); r++) {
				if ("Playback parameterized file".equals(actions.getValueAt(r, 0))) {
					actions.setRowSelectionInterval(r, r);
				}
			}
			find(f, JTextField.class, 0).setText(file.getPath());
			button(f, "OK").doClick();
			assertEquals("Playback of " + file.getPath(), find(f, JTextArea.class, 0).getText());
			f.dispose();
		});
		await("played back", () -> App.getInstance().getBulletins().getMessage() != null
				&& "Played back bulletin".equals(App.getInstance().getBulletins().getMessage().get(58)));
	}

	/** Run on a ticker page's table, the frozen simulations ask for a scanner row. */
	@Test
	void frozenSimulationsOnATickerPageAskForAScannerRow() throws Exception {
		SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(0, 0));
		assertTrue(press(PRIVATE, KeyEvent.VK_F1));
		await("frame", () -> frame() != null);
		SwingUtilities.invokeAndWait(() -> {
			Window f = frame();
			JTable actions = find(f, JTable.class, 0);
			for (String name : new String[] { "Simulate Frozen Scanner", "Simulate Frozen Top Market Data" }) {
				for (int r = 0; r < actions.getRowCount(); r++) {
					if (name.equals(actions.getValueAt(r, 0))) {
						actions.setRowSelectionInterval(r, r);
					}
				}
				find(f, JTextArea.class, 0).setText("");
				button(f, "OK").doClick();
				assertTrue(find(f, JTextArea.class, 0).getText().endsWith("Select a mkt scanner row. Now selected: " + page.getTable().getClass()), name);
			}
			f.dispose();
		});
	}

	@Test
	void editedOrderTemplateIsTheHotkeysOrder() throws Exception {
		CreateOrderAction action = new CreateOrderAction();
		SwingUtilities.invokeAndWait(() -> {
			OrderEntryPanel editor = new OrderEntryPanel();
			editor.loadOrder(action, OrderSettings.DEFAULT);
			find(editor, JComboBox.class, 0).setSelectedItem(CreateOrderAction.sideText(CreateOrderAction.SELL));
			find(editor, JComboBox.class, 1).setSelectedIndex(1);
			find(editor, JTextField.class, 0).setText("300");
			editor.saveOrder(action);
			HotkeyMgr mgr = App.getInstance().getHotkeyMgr();
			mgr.addHotkey(new Hotkey(new HotkeyKeyEvent(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK), action));
			mgr.saveHotkeys();
			mgr.loadHotkeys();
			page.getTable().setRowSelectionInterval(0, 0);
		});
		int before = App.getInstance().getOrderManager().getAllOrders().size();
		assertTrue(press(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_S));
		await("order made", () -> App.getInstance().getOrderManager().getAllOrders().size() > before);
		FixOrder order = App.getInstance().getOrderManager().getAllOrders().get(before);
		assertEquals('2', order.getSide());
		assertEquals(300, order.getTotalSize());
		assertEquals("AAPL", order.getSymbol());
	}

	/** A small offset of the template (shown by Java as 5.0E-4) is kept through the template editor. */
	@Test
	void templateEditorKeepsASmallOffset() throws Exception {
		CreateOrderAction action = new CreateOrderAction();
		action.getTemplate().setOffsetAmount(0.0005);
		SwingUtilities.invokeAndWait(() -> {
			OrderEntryPanel editor = new OrderEntryPanel();
			editor.loadOrder(action, OrderSettings.DEFAULT);
			editor.saveOrder(action);
		});
		assertEquals(0.0005, action.getTemplate().getOffsetAmount(), 1e-12);
	}

	@Test
	void hotkeysPageOpensTheTemplateEditor() throws Exception {
		Window[] dialog = new Window[1];
		SwingUtilities.invokeAndWait(() -> {
			App.getInstance().getHotkeyMgr().addHotkey(new Hotkey(new HotkeyKeyEvent(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK), new CreateOrderAction()));
			button(new feature.configure.panels.custom.monitored_panels.HotkeysPanel(App.getInstance()), "Hotkeys...").doClick();
			for (Window w : Window.getWindows()) {
				dialog[0] = w instanceof HotkeyDialog && w.isShowing() ? w : dialog[0];
			}
			javax.swing.JList list = find((Container) dialog[0], javax.swing.JList.class, 0);
			list.setSelectedIndex(list.getModel().getSize() - 1);
			find((Container) dialog[0], JComboBox.class, 0).setSelectedItem(CreateOrderAction.sideText(CreateOrderAction.SELL));
			find((Container) dialog[0], JComboBox.class, 1).setSelectedIndex(1);
			find((Container) dialog[0], JTextField.class, 0).setText("200");
			find((Container) dialog[0], JCheckBox.class, 0).setSelected(true);
			button((Container) dialog[0], "Save").doClick();
			dialog[0].dispose();
			page.getTable().setRowSelectionInterval(0, 0);
		});
		int before = App.getInstance().getOrderManager().getAllOrders().size();
		assertTrue(press(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_D));
		await("order made", () -> App.getInstance().getOrderManager().getAllOrders().size() > before);
		FixOrder order = App.getInstance().getOrderManager().getAllOrders().get(before);
		assertEquals('2', order.getSide());
		assertEquals(200, order.getTotalSize());
		assertEquals(syvivio.OrderType.STOP.getFixCode(), order.getCompanionOrder().getOrderType());
	}

	@Test
	void topicChooserHotkeyAddsTheEnteredTopicsToTheNewsFeeds() throws Exception {
		SwingUtilities.invokeLater(() -> HotkeyMatcher.perform(new ShowTopicChooserAction(), page.getTable()));
		await("topic chooser", () -> chooser() != null);
		SwingUtilities.invokeAndWait(() -> {
			find(chooser(), JTextField.class, 0).setText("Energy, Metals");
			button(chooser(), "OK").doClick();
		});
		await("topics in the news feeds",
				() -> feature.rss.ItemLauncher.DEFAULT_SOURCE.getItems().containsAll(java.util.Arrays.asList("Energy", "Metals")));
	}

	static Window chooser() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof javax.swing.JDialog && find(w, javax.swing.JOptionPane.class, 0) != null) {
				return w;
			}
		}
		return null;
	}

	static MainWindow window() {
		return App.getInstance() == null ? null : App.getInstance().getMainWindow();
	}

	/** Waits up to 20 s for the condition, read on the UI thread. */
	static void await(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
		boolean[] ok = new boolean[1];
		for (int i = 0; i < 200 && !ok[0]; i++) {
			SwingUtilities.invokeAndWait(() -> {
				try {
					ok[0] = condition.call();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			if (!ok[0]) {
				Thread.sleep(100);
			}
		}
		assertTrue(ok[0], what);
	}

	@Test
	void simulatedDelayedTopDataIsListedInTheNoticeAndShownDelayedWhenKept() throws Exception {
		feature.messages.MessageSettings.SHOW_INFO_MESSAGE.set(true);
		server.farm("usfarm", false); // delayed data is offered while no market data farm is connected
		try {
			await("farm down", () -> !App.getInstance().getMarketDataStatus().isAvailable());
			SwingUtilities.invokeAndWait(() -> page.getTable().setRowSelectionInterval(0, 0));
			assertTrue(press(PRIVATE, KeyEvent.VK_SEMICOLON));
			await("notice", () -> notice() != null);
			SwingUtilities.invokeAndWait(() -> {
				Window n = notice();
				String lines = "";
				for (int i = 0; find(n, JTextArea.class, i) != null; i++) {
					lines += find(n, JTextArea.class, i).getText();
				}
				assertTrue(lines.contains("SMART\tSTK\tAAPL\n"), lines);
				for (int i = 0; find(n, javax.swing.JButton.class, i) != null; i++) {
					if (find(n, javax.swing.JButton.class, i).getText().equals("OK")) {
						find(n, javax.swing.JButton.class, i).doClick(); // the third box (display delayed data) ticked
					}
				}
			});
			assertTrue(page.getRow(0).getContext().getMarketData().isDelayed());
		} finally {
			server.farm("usfarm", true);
		}
	}

	static Window notice() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof veldaren.MessageFilterDialog) {
				return w;
			}
		}
		return null;
	}

	static Window frame() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w.getClass().getName().equals("pelbetec.privatehk.SimulationDialog")) {
				return w;
			}
		}
		return null;
	}

	static AbstractButton button(Container c, String text) {
		for (int i = 0;; i++) {
			AbstractButton b = find(c, AbstractButton.class, i);
			if (b == null || text.equals(b.getText())) {
				return b;
			}
		}
	}

	/** The n-th component of the type in the container, depth first. */
	static <T> T find(Container c, Class<T> type, int n) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		collect(c, type, found);
		return n < found.size() ? found.get(n) : null;
	}

	private static <T> void collect(Container c, Class<T> type, java.util.List<T> found) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				found.add(type.cast(k));
			}
			if (k instanceof Container) {
				collect((Container) k, type, found);
			}
		}
	}
}
