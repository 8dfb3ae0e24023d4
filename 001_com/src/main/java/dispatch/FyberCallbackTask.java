/*
 * Runnable that forwards a boolean to one of two static FyberAdapter methods: which 0 calls d, and
 * any other value calls a.
 */
package dispatch;

import com.ironsource.adapters.fyber.FyberAdapter;

public final class FyberCallbackTask implements Runnable {
	public final int which;
	public final boolean value;

	public FyberCallbackTask(boolean value, int which) {
		this.which = which;
		this.value = value;
	}

	@Override
	public final void run() {
		switch (this.which) {
			default: {
				FyberAdapter.a(this.value);
				return;
			}
			case 0: 
		}
		FyberAdapter.d(this.value);
	}
}
