package com.melsanex.radiomobi.ui;

/**
 * Ignores the error it receives, so codes posted to it have no effect.
 */
public final class EmptySheetCallback implements S4.b_2
{
	@Override
	public final void a(S4.e_2 error) { }
}
