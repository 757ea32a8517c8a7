package com.app.pinealgland.activity;

import android.support.v7.app.AppCompatActivity;

import com.app.pinealgland.AppApplication;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Only its shared player helper is part of this tree: the radio tab builds its data sources with it.
 */
public class SpecialDetailsActivity extends AppCompatActivity {

    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    public static DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return new DefaultDataSourceFactory(AppApplication.getAppContext(), "pinealgland",
                useBandwidthMeter ? BANDWIDTH_METER : null);
    }
}
