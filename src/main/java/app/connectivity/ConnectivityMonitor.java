/*
 * Serves two unrelated roles depending on which constructor built it, and the four Object fields
 * hold different things in each. Built from a context, provider and listener, it registers an
 * EventReceiver of kind 0 for connectivity broadcasts and records whether the active network is
 * connected; the receiver then reports changes, and register must run before unregister. Built
 * from a call, event listener and exchange, it reads response headers and bodies through the
 * exchange. When either read throws IOException, it reports the failure and updates the
 * connection's failure counters before rethrowing.
 */
package app.connectivity;

import http.Request;
import http.Response;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import buffering.Okio;
import kotlin.jvm.internal.Intrinsics;
import codec.Exchange;
import codec.ResponseBody;
import okhttp3.internal.connection.RealCall;
import connection.ConnectionPool;
import connection.EventListener;
import connection.SourceWrapper;
import okhttp3.internal.http2.ErrorCode;
import provider.ContextProvider;
import streams.BufferedSource;

import java.io.IOException;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

public final class ConnectivityMonitor implements Monitor {

	/**
	 * Last known connectivity state in the monitoring role; the kind 0 receiver compares against
	 * it so the listener hears only of changes. onFailure also sets it.
	 */
	public boolean connected;
	public final Object context;
	public final Object listener;
	public final Object provider;
	public final Object receiver;
	/**
	 * The exchange is not checked, but its connection() is called at once, so a null exchange
	 * fails here too.
	 */
	public ConnectivityMonitor(RealCall call, EventListener finder, Exchange exchange) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(finder, "finder");
		this.context = call;
		this.listener = finder;
		this.provider = exchange;
		this.receiver = exchange.connection();
	}

	public ConnectivityMonitor(Context context, ContextProvider provider, ConnectivityListener listener) {
		// The receiver holds this monitor so its kind 0 branch can read and update connected and
		// reach the listener.
		this.receiver = new EventReceiver(this, 0);
		this.context = context.getApplicationContext();
		this.provider = provider;
		this.listener = listener;
	}

	public boolean isNetworkConnected() {
		NetworkInfo info;
		try {
			// Any RuntimeException from the lookup counts as connected, so a failure to read the
			// state never reports the network as lost; a null active network counts as
			// disconnected.
			info = ((ConnectivityManager) ((ContextProvider) this.provider).a()).getActiveNetworkInfo();
		} catch (RuntimeException e) {
			if (false) {
				Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", e);
			}
			return true;
		}
		return info != null && info.isConnected();
	}

	@Override
	public void unregister() {
		EventReceiver eventReceiver = (EventReceiver) this.receiver;
		((Context) this.context).unregisterReceiver(eventReceiver);
	}

	@Override
	public boolean register() {
		// The state is read before registering so the first broadcast is compared against the real
		// current state; the value is kept even when registration fails and false is returned.
		this.connected = isNetworkConnected();
		try {
			((Context) this.context).registerReceiver((EventReceiver) this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			return true;
		} catch (SecurityException e) {
			if (false) {
				Log.w("ConnectivityMonitor", "Failed to register", e);
			}
			return false;
		}
	}


	public ResponseBody intercept(Request request) {
		try {
			Exchange exchange = (Exchange) this.provider;
			try {
				// the exchange calls throw IOException without declaring it
				if (false) {
					throw (IOException) null;
				}
				// The body keeps the request's Content-Type header and the exchange's content
				// length, and reads through a SourceWrapper that is given this monitor and the
				// exchange's source.
				String contentType = Request.header(request, "Content-Type");
				long contentLength = exchange.contentLength(request);
				BufferedSource source = exchange.openSource(request);
				SourceWrapper wrapper = new SourceWrapper(this, source, contentLength);
				return new ResponseBody(contentType, contentLength, Okio.buffer(wrapper));
			} catch (IOException e) {
				// The failure goes through onFailure and is then rethrown unchanged; the outer
				// catch passes every throwable through rethrow, which throws checked exceptions
				// without declaring them.
				Intrinsics.checkNotNullParameter((RealCall) this.context, "call");
				this.onFailure(e);
				throw e;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		// T is inferred as an unchecked type at the call site, so the original throwable is thrown
		// as it is.
		throw (T) t;
	}

	public Response proceed(boolean continueFlag) {
		try {
			try {
				// the exchange calls throw IOException without declaring it
				if (false) {
					throw (IOException) null;
				}
				Exchange exchange = (Exchange) this.provider;
				Response response = exchange.readResponseHeaders(continueFlag);
				// A null response from the exchange is returned without a monitor attached.
				if (response != null) {
					response.monitor = this;
				}
				return response;
			} catch (IOException e) {
				Intrinsics.checkNotNullParameter((RealCall) this.context, "call");
				this.onFailure(e);
				throw e;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}


		public void onFailure(IOException ioException) {
		this.connected = true;
		EventListener eventListener = (EventListener) this.listener;
		eventListener.callFailed(ioException);
		Exchange exchange = (Exchange) this.provider;
		ConnectionPool connection = exchange.connection();
		RealCall call = (RealCall) this.context;
		// The counters are changed only under the connection's lock.
		synchronized (connection) {
			Intrinsics.checkNotNullParameter(call, "call");
			if (ioException instanceof StreamResetException) {
				ErrorCode errorCode = ((StreamResetException) ioException).errorCode;
				// The first refused stream on a connection is tolerated: refusedStreams going from
				// 0 to 1 changes nothing, while 1 to 2 and beyond stops new exchanges and counts a
				// route failure.
				if (errorCode == ErrorCode.REFUSED_STREAM) {
					int i = connection.refusedStreams + 1;
					connection.refusedStreams = i;
					if (i > 1) {
						connection.noNewExchanges = true;
						connection.routeFailureCount++;
					}
				} else if (errorCode != ErrorCode.CANCEL || !call.isCanceled()) {
					connection.noNewExchanges = true;
					connection.routeFailureCount++;
				}
			} else if (connection.http2Connection == null || (ioException instanceof ConnectionShutdownException)) {
				connection.noNewExchanges = true;
				if (connection.streamCount == 0) {
					ConnectionPool.trackFailure(call.getClient(), connection.route, ioException);
					connection.routeFailureCount++;
				}
			}
		}
	}
}
