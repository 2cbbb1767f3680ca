/*
 * A consent-form dismissal listener that ignores the result, including any FormError.
 */
package com.melsanex.radiomobi.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class EmptySheetCallback implements ConsentForm.OnConsentFormDismissedListener
{
	@Override
	public final void onConsentFormDismissed(FormError error) { }
}
