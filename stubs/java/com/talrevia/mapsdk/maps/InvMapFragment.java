// Stand-in for the map SDK's InvMapFragment (com.talrevia.mapsdk, a renderer not served by any
// registry): an empty view that holds an InaviMap. getMapAsync hands the map on once the view
// exists, at once if it already does.
package com.talrevia.mapsdk.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class InvMapFragment extends Fragment {
    public interface OnMapReadyCallback {
        void onMapReady(InaviMap map);
    }

    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private InaviMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        if (map == null) map = new InaviMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) callback.onMapReady(map);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null && getView() != null) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }
}
