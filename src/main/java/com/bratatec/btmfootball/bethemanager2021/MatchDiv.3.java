package com.bratatec.btmfootball.bethemanager2021;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

// An older twin of MatchDiv.MatchSimulationTask, left out of the build: MatchDiv.java holds
// the task the screen runs (with ratingsButton where this one has shootButton) and every
// other member of this piece.
public class MatchDiv extends AppCompatActivity implements View.OnClickListener{
	protected Button shootButton;
	/**
	 * Holds the activity only weakly so a task that outlives the activity does not keep it in
	 * memory; every callback re-checks for null and isFinishing before touching it.
	 */
	static class MatchSimulationTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<MatchDiv> divRef;

		MatchSimulationTask(MatchDiv div) {
			divRef = new WeakReference<>(div);
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// Runs simulateMatches off the UI thread, and skips it once the activity is gone or
			// finishing.
			MatchDiv div = divRef.get();
			if (div != null && !div.isFinishing()) {
				div.simulateMatches();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after the simulation; openFixtures also finishes this
			// activity, so nothing should touch its views after this.
			MatchDiv div = divRef.get();
			if (div != null && !div.isFinishing()) {
				div.eventsContainer.setVisibility(View.GONE);
				div.openFixtures();
			}
		}
		@Override
		protected void onPreExecute() {
			// Disables the advance, shoot and stats buttons before the background work starts, so
			// no new turn can begin while other matches are being simulated.
			MatchDiv div = divRef.get();
			if (div != null && !div.isFinishing()) {
				div.advanceButton.setClickable(false);
				div.eventsContainer.setVisibility(View.VISIBLE);
				div.shootButton.setClickable(false);
				div.statsButton.setClickable(false);
			}
		}

	}

}
