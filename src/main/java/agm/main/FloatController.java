package agm.main;

import agm.chips.BrightnessChip;
import agm.chips.GameHackChip;
import agm.chips.LockKeyChip;
import agm.chips.MediaChip;
import agm.chips.NetworkChip;
import agm.chips.ScreenCapChip;
import agm.chips.WheelChip;
import agm.chips.WifiChip;
import agm.chips.manager.ChipManager;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import org.game.master.R;

import pridavio.util.AppMonitor;
import pridavio.util.config.ConfigStorage;
import pridavio.util.floatwindow.FloatFrameLayout;
import pridavio.util.floatwindow.FloatWindow;
import pridavio.util.floatwindow.OnDragStartListener;
import pridavio.util.floatwindow.OnDragStopListener;
import pridavio.util.floatwindow.WindowParamsFactory;

/**
 * The tool window floating over a game that the user started from the games screen: a draggable
 * icon that opens the chip panel, shown while a whitelisted game is in front (AppMonitor tells),
 * and the speed wheel beside it. Made by MainService when it starts.
 */
public class FloatController implements View.OnClickListener, OnDragStartListener, OnDragStopListener {
	/** Views: 1 the icon, 2 the chip panel, 3 the game hack's own panel (this window hidden), 5 the speed wheel. */
	public static final int VIEW_ICON = 1, VIEW_CHIPS = 2, VIEW_HACK = 3, VIEW_WHEEL = 5;

	/** The chips' views, by their ChipManager index. */
	private static final int[] CHIP_IDS = {
		R.id.float_chips_brightness, R.id.float_chips_wifi, R.id.float_chips_net, R.id.float_chips_gamehack,
		R.id.float_chips_gamewheel, R.id.float_chips_media, R.id.float_chips_lockkey, R.id.float_chips_screencap
	};
	/** Double-tap and long-press actions as R.array.functions lists them: none, game hack, screenshot, game speed. */
	private static final int[] ACTION_IDS = {
		0, R.id.float_chips_gamehack, R.id.float_chips_screencap, R.id.float_drag_gamewheel
	};

	static FloatController instance;

	private final Context context;
	private final FloatFrameLayout frame;
	private final View iconLayout, chipsLayout, wheelButton;
	private final FloatWindow wheelWindow;
	private final WheelChip wheel;
	private final GameHackChip hack;
	private final Set<String> whitelist = new HashSet<String>();
	private AppMonitor monitor;
	private final FloatReceiver receiver = new FloatReceiver(this);
	int currentView = VIEW_ICON;

	/**
	 * The first call makes it; MainService does that, so later callers may pass null.
	 */
	public static FloatController getInstance(Context context) {
		if (instance == null) {
			instance = new FloatController(context);
		}
		return instance;
	}

	FloatController(Context context) {
		this.context = context;
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final LayoutInflater inflater = LayoutInflater.from(context);
		frame = new FloatFrameLayout(context);
		frame.setVisibility(View.GONE);
		inflater.inflate(R.layout.float_view, frame);
		iconLayout = frame.findViewById(R.id.float_drag);
		chipsLayout = frame.findViewById(R.id.float_chips);
		wheelButton = frame.findViewById(R.id.float_drag_gamewheel);
		final ImageView icon = (ImageView) frame.findViewById(R.id.float_icon);
		final View wheelView = inflater.inflate(R.layout.float_wheel, null);
		wheelWindow = new FloatWindow(context, WindowParamsFactory.createParamsAtPercent(windowManager, 10), wheelView);

		wheel = new WheelChip(icon, wheelView);
		hack = new GameHackChip();
		final ChipManager chips = ChipManager.getInstance();
		chips.setChip(ChipManager.BRIGHTNESS, new BrightnessChip(chipView(ChipManager.BRIGHTNESS)));
		chips.setChip(ChipManager.WIFI, new WifiChip(chipView(ChipManager.WIFI)));
		chips.setChip(ChipManager.NETWORK, new NetworkChip(chipView(ChipManager.NETWORK)));
		chips.setChip(ChipManager.GAMEHACK, hack);
		chips.setChip(ChipManager.WHEEL, wheel);
		chips.setChip(ChipManager.MEDIA, new MediaChip(chipView(ChipManager.MEDIA)));
		chips.setChip(ChipManager.LOCKKEY, new LockKeyChip(chipView(ChipManager.LOCKKEY)));
		chips.setChip(ChipManager.SCREENCAP, new ScreenCapChip());
		chipView(ChipManager.GAMEHACK);
		chipView(ChipManager.WHEEL);
		chipView(ChipManager.SCREENCAP);
		frame.findViewById(R.id.float_chips_shrink).setOnClickListener(this);
		wheelButton.setOnClickListener(this);
		wheelView.findViewById(R.id.float_sc_shrink).setOnClickListener(this);

		frame.setDragView(icon, true);
		frame.setOnDragStartListener(this);
		frame.setOnDragStopListener(this);
		frame.createGestureDetector(new FloatGestureListener(this));

		final IntentFilter filter = new IntentFilter("com.GameTool.APPAction");
		filter.addAction("atm.lockkey");
		getBroadcastManager().registerReceiver(receiver, filter);
		applyKeyLock();
	}

	private TextView chipView(int index) {
		final TextView view = (TextView) frame.findViewById(CHIP_IDS[index]);
		view.setOnClickListener(this);
		return view;
	}

	public LocalBroadcastManager getBroadcastManager() {
		return LocalBroadcastManager.getInstance(context);
	}

	/**
	 * The window shows over this package whenever it comes to the front; the first one starts the
	 * watch of the front app.
	 */
	public void addWhitelist(String packageName) {
		whitelist.add(packageName);
		if (monitor == null) {
			monitor = new AppMonitor();
			monitor.start(context);
		}
	}

	/**
	 * Ends the window with the service (the app's exit): it hides and no longer follows the front app.
	 */
	void release() {
		if (monitor != null) {
			monitor.stop();
		}
		getBroadcastManager().unregisterReceiver(receiver);
		hideCurrentView();
	}

	/**
	 * A whitelisted game in front brings the window back as it was; any other app hides it.
	 */
	void onTopApp(String packageName) {
		if (whitelist.contains(packageName)) {
			refreshCurrentView();
		} else {
			hideCurrentView();
		}
	}

	/**
	 * While keys are locked the icon's window takes the key focus, and FloatFrameLayout swallows
	 * every key, so Back and Menu no longer reach the game.
	 */
	void applyKeyLock() {
		int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		if (!ConfigStorage.getBoolean(context, "switch", "locked")) {
			flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		frame.setLayoutParamsFlags(flags);
	}

	public void switchToView(int view) {
		currentView = view;
		frame.setVisibility(view == VIEW_HACK ? View.GONE : View.VISIBLE);
		iconLayout.setVisibility(view == VIEW_ICON ? View.VISIBLE : View.GONE);
		chipsLayout.setVisibility(view == VIEW_CHIPS ? View.VISIBLE : View.GONE);
		wheelButton.setVisibility(wheel.isChecked() ? View.VISIBLE : View.GONE);
		if (view != VIEW_HACK && wheel.isSpinning()) {
			directShow(VIEW_WHEEL);
		} else {
			directHide(VIEW_WHEEL);
		}
		wheel.updateIcon();
		if (view == VIEW_CHIPS) {
			for (int i = 0; i < CHIP_IDS.length; i++) {
				ChipManager.getInstance().getChip(i).updateIcon();
			}
		}
	}

	public void refreshCurrentView() {
		switchToView(currentView);
	}

	/**
	 * Hides the window and the wheel but keeps the view to come back to.
	 */
	public void hideCurrentView() {
		frame.setVisibility(View.GONE);
		directHide(VIEW_WHEEL);
	}

	/**
	 * Shows or hides the speed wheel (view 5) beside whatever view is current.
	 */
	public void directShow(int view) {
		if (view == VIEW_WHEEL && wheelWindow.getVisibility() != View.VISIBLE) {
			wheelWindow.show();
		}
	}

	public void directHide(int view) {
		if (view == VIEW_WHEEL && wheelWindow.getVisibility() == View.VISIBLE) {
			wheelWindow.hide();
		}
	}

	/** A position in R.array.functions, as the settings screen shows it. */
	public int getDoubleTapAction() {
		return Math.max(ConfigStorage.getInt(context, "float", "double_tap"), 0);
	}

	public void setDoubleTapAction(int action) {
		ConfigStorage.saveInt(context, "float", "double_tap", action);
	}

	public int getLongPressAction() {
		return Math.max(ConfigStorage.getInt(context, "float", "long_press"), 0);
	}

	public void setLongPressAction(int action) {
		ConfigStorage.saveInt(context, "float", "long_press", action);
	}

	/**
	 * Does what the chip of that action does when tapped; action 0 does nothing.
	 */
	void runAction(int action) {
		if (action > 0) {
			runChip(ACTION_IDS[action]);
		}
	}

	/**
	 * The game hack needs its engine running (root); without it the window stays and says so.
	 */
	private void runHack(int id) {
		if (hack.isEnabled() || hack.isReady()) {
			switchToView(VIEW_HACK);
			hack.applyState(id);
		} else {
			Toast.makeText(context, R.string.failed_to_get_root, Toast.LENGTH_SHORT).show();
		}
	}

	private void runChip(int id) {
		switch (id) {
		case R.id.float_chips_gamehack:
			runHack(id);
			return;
		case R.id.float_chips_shrink:
		case R.id.float_chips_gamewheel:
			wheel.applyState(id);
			switchToView(VIEW_ICON);
			return;
		case R.id.float_sc_shrink:
			wheel.applyState(id);
			directHide(VIEW_WHEEL);
			return;
		case R.id.float_drag_gamewheel:
			wheel.applyState(id);
			wheelButton.setVisibility(View.VISIBLE);
			return;
		}
		for (int i = 0; i < CHIP_IDS.length; i++) {
			if (CHIP_IDS[i] == id) {
				ChipManager.getInstance().getChip(i).applyState(id);
			}
		}
	}

	@Override
	public void onClick(View v) {
		runChip(v.getId());
	}

	/** The icon grows a little while it is dragged. */
	@Override
	public void onDragStart(View dragView, int floatX, int floatY) {
		frame.setScale(1.2f);
	}

	/**
	 * A dropped icon goes to the nearer side edge of the screen, where it hides the least of the game.
	 */
	@Override
	public void onDragStop(View dragView, int floatX, int floatY) {
		frame.setScale(1f);
		final int width = context.getResources().getDisplayMetrics().widthPixels;
		frame.moveTo(floatX + frame.getWidth() / 2 < width / 2 ? 0 : width - frame.getWidth(), -1);
	}
}
