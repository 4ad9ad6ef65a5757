// Stand-in for Google Play services maps (MapFragment), written for this project, not the library:
// a plain View; getMapAsync callbacks run on the main looper once that view exists.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();
	private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		deliver();
	}

	public void getMapAsync(OnMapReadyCallback callback) {
		pending.add(callback);
		deliver();
	}

	private void deliver() {
		if (getView() == null || pending.isEmpty()) {
			return;
		}
		final List<OnMapReadyCallback> ready = new ArrayList<OnMapReadyCallback>(pending);
		pending.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (OnMapReadyCallback callback : ready) {
					callback.onMapReady(map);
				}
			}
		});
	}
}
