package com.zentadex.gplmotion;

/**
 * Adds no behaviour to BizMotionActionBarActivity.
 */
public class MapActivity extends BizMotionActionBarActivity {
}
