/*
 * Routes broadcasts through one receiver class whose kind, fixed at construction, decides how the
 * target is cast and what happens. The branches cover connectivity changes for a
 * ConnectivityMonitor, screen-off and user-present events, network-type classification, headset
 * unplugging, car connection updates, measurement triggers and batches, and fan-out to filtered
 * receivers. Any kind without its own case calls e() on the target. A kind that does not match its
 * target's type fails with ClassCastException on the first broadcast.
 */
package app.connectivity;

import com.melsanex.radiomobi.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.internal.ads.I4_2;
import com.google.android.gms.internal.ads.ND;
import com.google.android.gms.internal.ads.Ro;
import com.google.android.gms.internal.ads.Tk;
import com.google.android.gms.internal.ads.Xj;
import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.l5_2;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.xb;
import com.google.android.gms.internal.ads.yl;
import com.google.android.gms.internal.ads.zn;
import com.google.android.gms.internal.measurement.D3;

import media.AppVersionInfo;
import media.NetworkStateController;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import measurement.AppMeasurementService;
import measurement.BatchTaskRunnable;
import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.TaskExecutor;

import screen.ScreenStateTracker;

public final class EventReceiver extends BroadcastReceiver {

	/**
	 * Selects the branch in onReceive; it must match the type of target, since each branch casts
	 * target without checking.
	 */
	public final int kind;
	public final Object target;
	public EventReceiver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	/**
	 * Pins kind 13, so this instance only ever runs the measurement branch.
	 */
	public EventReceiver(AppMeasurementService service) {
		kind = 13;
		target = service;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		switch (this.kind) {
		case 0: {
			ConnectivityMonitor monitor = (ConnectivityMonitor) this.target;
			// The listener is notified only when the freshly read state differs from the stored
			// one, so repeated broadcasts with no change stay silent.
			boolean connectedEarlier = monitor.connected;
			monitor.connected = monitor.isNetworkConnected();
			if (connectedEarlier != monitor.connected) {
				if (
					false)
				{
					Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.connected);
				}
				((ConnectivityListener) monitor.listener).onConnectivityChanged(monitor.connected);
			}
				return;
			}
		case 1: {
			androidx.mediarouter.app.e_2 dialog = (androidx.mediarouter.app.e_2) this.target;
			// Only ACTION_SCREEN_OFF dismisses the dialog; other actions are ignored.
			if (
				Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			{
				dialog.dismiss();
			}
				return;
			}
		case 2: {
			I4_2 listener = (I4_2) this.target;
			listener.c();
			return;
			}
		case 3: {
			l5_2 controller = (l5_2) this.target;
			controller.c(3);
			return;
			}
		case 4: {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// 0 stays when the network state cannot be read
			int networkType = 0;
			// The labeled block lets each early exit skip the rest of the classification while
			// keeping the code set so far.
			detect: {
				// A null ConnectivityManager or a SecurityException while reading the active
				// network leaves the code at 0.
				if (cm == null) {
					break detect;
				}
				NetworkInfo info;
				try {
					info = cm.getActiveNetworkInfo();
				}
				catch (SecurityException e) {
					break detect;
				}
				// A missing or unconnected active network gives 1.
				if (info == null || !info.isConnected()) {
					networkType = 1;
					break detect;
				}
				int type = info.getType();
				switch (type) {
				// Mobile types leave networkType at 0 and fall through to the subtype switch;
				// every other type sets its code and skips it: Wi-Fi 2, WiMAX 5, Ethernet 7,
				// anything else 8.
				case ConnectivityManager.TYPE_MOBILE:
				case ConnectivityManager.TYPE_MOBILE_DUN:
				case ConnectivityManager.TYPE_MOBILE_HIPRI:
					break;
				case ConnectivityManager.TYPE_WIFI:
					networkType = 2;
					break detect;
				case ConnectivityManager.TYPE_WIMAX:
					networkType = 5;
					break detect;
				case ConnectivityManager.TYPE_ETHERNET:
					networkType = 7;
					break detect;
				default:
					networkType = 8;
					break detect;
				}
				// mobile connections are told apart by their radio technology
				int subtype = info.getSubtype();
				switch (subtype) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
					networkType = 3;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_IDEN:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
					networkType = 4;
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					networkType = 5;
					break;
				case TelephonyManager.NETWORK_TYPE_IWLAN:
					networkType = 2;
					break;
				// NR gives 9 only when zn.a is at least 29; otherwise networkType keeps its
				// starting 0, so an NR link below that level is reported as 0.
				case TelephonyManager.NETWORK_TYPE_NR:
					if (zn.a >= 29) {
						networkType = 9;
					}
					break;
				// Mobile subtypes not listed above give 6.
				default:
					networkType = 6;
					break;
				}
			}
						int sdkInt = zn.a;
						yl receiver = (yl) this.target;
						// At level 31 and above, a code of 5 is not reported directly: a Tk
						// callback is registered on the main executor and unregistered right away.
						// If anything throws, including the NullPointerException from throw null
						// when no TelephonyManager exists, 5 is reported instead. All other codes
						// are reported as classified.
						if (sdkInt >= 31 && networkType == 5) {
							try {
								TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
								if (telephonyManager == null) {
									throw null;
								}
								Tk wrapper = new Tk(receiver, 0);
								telephonyManager.registerTelephonyCallback(context.getMainExecutor(), wrapper);
							telephonyManager.unregisterTelephonyCallback(wrapper);
						}
						catch
							(RuntimeException e) {
								yl.h(receiver, 5);
					}
				}
						else {
							yl.h(receiver, networkType);
						}
							return;
							}
		case 5: {
			// The sticky broadcast replayed at registration is skipped, so only later broadcasts
			// reach the holder.
			if (!this.isInitialStickyBroadcast()) {
				xb holder = (xb) this.target;
				holder.i(ND.c(context, intent, (fm) holder.L, (Ro) holder.K));
			}
			return;
			}
		case 6: {
			car.CarConnectionModel model = (car.CarConnectionModel) this.target;
			String[] projection = {"CarConnectionState"};
			((query.CarQueryHandler) model.queryHandler).startQuery(42, null, (Uri) model.uri, projection, null, null, null);
			return;
			}
	case 7: {
		// Repeats the kind 4 classification step for step, so changing the code mapping in only
		// one branch would make the two report different codes for the same network.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 0 stays when the network state cannot be read
		int networkType = 0;
		detect: {
			if (cm == null) {
				break detect;
			}
			NetworkInfo info;
			try {
				info = cm.getActiveNetworkInfo();
			}
			catch (SecurityException e) {
				break detect;
			}
			if (info == null || !info.isConnected()) {
				networkType = 1;
				break detect;
			}
			int type = info.getType();
			switch (type) {
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_MOBILE_DUN:
			case ConnectivityManager.TYPE_MOBILE_HIPRI:
				break;
			case ConnectivityManager.TYPE_WIFI:
				networkType = 2;
				break detect;
			case ConnectivityManager.TYPE_WIMAX:
				networkType = 5;
				break detect;
			case ConnectivityManager.TYPE_ETHERNET:
				networkType = 7;
				break detect;
			default:
				networkType = 8;
				break detect;
			}
			// mobile connections are told apart by their radio technology
			int subtype = info.getSubtype();
			switch (subtype) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
				networkType = 3;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				networkType = 4;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				networkType = 5;
				break;
			case TelephonyManager.NETWORK_TYPE_IWLAN:
				networkType = 2;
				break;
			case TelephonyManager.NETWORK_TYPE_NR:
				if (AppVersionInfo.sdkInt >= 29) {
					networkType = 9;
				}
				break;
			default:
				networkType = 6;
				break;
			}
		}
				int sdkInt = AppVersionInfo.sdkInt;
				NetworkStateController receiver = (NetworkStateController) this.target;
				// Same rule as kind 4: at level 31 or higher with code 5, a Tk built with 1 is
				// registered and at once unregistered, and updateState gets 5 only if that throws.
				if (sdkInt >= 31 && networkType == 5) {
					try {
						TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						if (telephonyManager == null) {
							throw null;
						}
						Tk wrapper = new Tk(receiver, 1);
						telephonyManager.registerTelephonyCallback(context.getMainExecutor(), wrapper);
					telephonyManager.unregisterTelephonyCallback(wrapper);
				}
				catch
					(RuntimeException e) {
						NetworkStateController.updateState(receiver, 5);
			}
		}
				else {
					NetworkStateController.updateState(receiver, networkType);
				}

					return;
					}
	case 8: {
			// Acts only on AUDIO_BECOMING_NOISY, and only if the headset is reported connected and
			// the STOP_ON_HEADSET_UNPLUGGED preference, which defaults to true, allows it; the
			// toast is shown before setStopped(false).
			if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
				app.player.HeadsetUnplugController controller = (app.player.HeadsetUnplugController) this.target;
			boolean stopOnUnplugged = controller.preferences.getBoolean("STOP_ON_HEADSET_UNPLUGGED", true);
			if (controller.isHeadsetConnected() && stopOnUnplugged) {
				Toast.makeText(context, R.string.headset_unplugged, Toast.LENGTH_LONG).show();
			controller.setStopped(false);
		}
	}
			return;
			}
	case 9: {
		playback.PlaybackDelegate delegate = (playback.PlaybackDelegate) this.target;
		delegate.release();
		return;
		}
	case 10: {
		// Null intents are ignored.
		if (intent != null) {
			car.CarEventHandler handler = (car.CarEventHandler) this.target;
			handler.handleIntent(intent);
		}
		return;
		}
	case 11: {
		if (intent != null) {
			if (intent.getAction() != null) {
				// Only the connectivity action is handled; after logging, the manager is updated
				// with the result of its own isConnected.
				if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					logging.Logger.getInstance().log(car.CarConnectionManager.TAG, "Network broadcast received");
					car.CarConnectionManager connectionManager = (car.CarConnectionManager) this.target;
					connectionManager.update(connectionManager.isConnected());
				}
			}
		}
		return;
		}
	case 12: {
		// As with kind 5, the replayed sticky broadcast is skipped; break leaves the switch and
		// ends the call.
		if (this.isInitialStickyBroadcast()) {
			break;
		}
				events.EventDispatcher dispatcher = (events.EventDispatcher) this.target;
				events.EventDispatcher.dispatch(dispatcher, intents.IntentParser.parse(context, intent));
				return;
				}
				case 13: {
					AppMeasurementService service = (AppMeasurementService) this.target;
					// A null intent or a null action is logged as an error and nothing else
					// happens; ensureInit runs before each use of the logger or executor.
					if (intent == null) {
						MeasurementLogger logger = service.logger;
						AppMeasurementService.ensureInit(logger);
						logger.errorLog.log("App receiver called with null intent");
					}
					else{
					String action = intent.getAction();
					if (action == null) {
					MeasurementLogger logger = service.logger;
					AppMeasurementService.ensureInit(logger);
				logger.errorLog.log("App receiver called with null action");
			}
			else{

				int actionIndex = -1;
				// The hash code is a quick pre-filter and equals confirms the exact action, so a
				// different string sharing a hash still leaves -1. Triggers give 0 and batches
				// give 1.
				int code = action.hashCode();
				if (code != -1928239649) {
				if (code ==  1279883384) {
			if (action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")){
			actionIndex = 1;
		}
			}

			}

			else{
			if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
			actionIndex = 0;
		}
		}


				if (actionIndex == 0) {
					// D3.b() runs for every triggers broadcast, before the flag check; the
					// runnable is built with the service and 3, and it is queued only when
					// TRIGGERS_ENABLED is on.
					D3.b();
			if (service.flags.isEnabled(null, MeasurementFlags.TRIGGERS_ENABLED)) {
				MeasurementLogger logger = service.logger;
			AppMeasurementService.ensureInit(logger);
logger.debugLog.log("App receiver notified triggers are available");
					TaskExecutor executor = service.executor;
				AppMeasurementService.ensureInit(executor);
				BatchTaskRunnable runnable = new BatchTaskRunnable(service, 3);
			executor.execute(runnable);
			}
		}
		else{
			if (actionIndex == 1) {
				// The batches runnable is built with this receiver and 4; whether or not
				// BATCHES_ENABLED is on, break skips the unknown-action error below.
				if (service.flags.isEnabled(null, MeasurementFlags.BATCHES_ENABLED))
				{
						MeasurementLogger logger = service.logger;
						AppMeasurementService.ensureInit(logger);
						logger.debugLog.log("[sgtm] App Receiver notified batches are available");
						TaskExecutor executor = service.executor;
						AppMeasurementService.ensureInit(executor);
						BatchTaskRunnable runnable = new BatchTaskRunnable(this, 4);
										executor.execute(runnable);
						}
						break;
									}
						// Reached only when actionIndex is -1, so a triggers broadcast with its
						// flag off logs nothing.
						MeasurementLogger logger = service.logger;
							AppMeasurementService.ensureInit(logger);
							logger.errorLog.log("App receiver called with unknown action");
								}
								}
					}

											return;
											}

		case 14: {
			us registry = (us) this.target;
			// Matching receivers are copied to a list first and called afterwards, so a receiver
			// that changes registry.G during its onReceive does not disturb the iteration; the
			// lock is held through both steps.
			synchronized (registry) {
				ArrayList receivers = new ArrayList<>();
				for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) registry.G).entrySet()) {
					// A receiver is called when its IntentFilter lists the intent's action, and at
					// most once per broadcast, because map keys are unique.
					if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
						receivers.add((BroadcastReceiver) entry.getKey());
				}
				}
				int size = receivers.size();
				for (int i = 0; i < size; i++) {
					((BroadcastReceiver) receivers.get(i)).onReceive(context, intent);
		}
				}
				return;
				}

				case 15: {
				// USER_PRESENT sets screenOn, SCREEN_OFF clears it, and any other action,
				// SCREEN_ON included, leaves it unchanged.
				boolean userPresent = Objects.equals(intent.getAction(), Intent.ACTION_USER_PRESENT);
				ScreenStateTracker tracker = (ScreenStateTracker) this.target;
			if (userPresent) {
			tracker.screenOn = true;
				}
							else{

			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			{
			tracker.screenOn = false;
					}
				}
							return;
				}
							default:{
			// Every kind without its own case, such as 16 or -1, lands here and calls e() on the
			// target.
			Xj callback = (Xj) this.target;
				callback.e();
			}
			}
			}
}
