/*
 * Converts dp to pixels using the app context's screen density.
 */
package com.app.pinealgland.injection.util;

import com.app.pinealgland.AppApplication;

public class DimenUtils {

    public static int dp2px(int dp) {
        float density = AppApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result. For example, 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 px.
        return (int) (dp * density + 0.5f);
    }
}
