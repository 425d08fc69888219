/*
 * Runs the splash activity under Robolectric with BackendStandIn stopped for the whole class. It
 * checks that a failed connection probe brings up the warning dialog and sets the error status,
 * and that the dialog's OK button probes again rather than closing the activity.
 */
package com.evvetra.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void noServer() throws Exception {
		BackendStandIn.stop();
	}

	@Test
	public void splashWithNoServerShowsTheWarningAndOkRetries() throws Exception {
		// Only create() has run here, so the status can be checked before start and resume set off
		// the probe that changes it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		TextView status = activity.findViewById(R.id.Status);
		assertEquals("Initializing...", status.getText().toString());
		controller.start().resume().visible();

		// The probe answers asynchronously, so the test waits until a dialog exists instead of
		// reading it straight away.
		BackendStandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Internet connection or\nserver unreachable.", ((TextView) dialog.findViewById(R.id.Title)).getText().toString());
		assertEquals("Error Internet Connection", status.getText().toString());

		// OK probes again: with the server still away, a second warning follows.
		dialog.findViewById(R.id.OK).performClick();
		// The second warning has the same title as the first, so the wait looks for a different
		// latest dialog to tell them apart.
		BackendStandIn.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
		assertEquals("No Internet connection or\nserver unreachable.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Title)).getText().toString());
		assertFalse(activity.isFinishing());
	}
}
