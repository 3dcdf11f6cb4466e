/*
 * Wraps the switch that SwitchFactory creates for type 12 and forwards toggle, refresh and release
 * to it. Each call is skipped when the factory returned null, and the wrapper reports its own type
 * 20, not the wrapped one.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.switcher.handler;

import android.content.Context;

/**
 *<br>功能简述:开关控制代理类
 */
public final class SwitchDelegate implements SwitchControl {
	private SwitchControl delegate;

	public SwitchDelegate(Context context, boolean effectiveNow) {
		delegate = SwitchFactory.getInstance().create(context, 12, effectiveNow);
	}

	@Override
	public void toggle() {
		if(delegate != null) delegate.toggle();
	}

	@Override
	public void refreshState() {
		if(delegate != null) delegate.refreshState();
	}

	@Override
	public void release() {
		if(delegate != null) delegate.release();
	}

	@Override
	public int getSwitchType() {
		return 20;
	}
}
