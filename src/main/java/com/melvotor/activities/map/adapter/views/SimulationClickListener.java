/*
 * A click listener that forwards each clicked view to TWSimulationView.ignoreView; neither
 * constructor keeps state.
 */
package com.melvotor.activities.map.adapter.views;

import android.view.View;

public final class SimulationClickListener implements View.OnClickListener {
    public SimulationClickListener() {
    }

    @Override
    public final void onClick(View view) {
        TWSimulationView.ignoreView(view);
    }

    public SimulationClickListener(int ignored) {
    }
}
