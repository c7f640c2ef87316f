package cn.cd100.fzys.fun.widget;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The zxing capture screen the app's scan buttons open (IntentIntegrator.setCaptureActivity)
 */
public class CustomScanActivity extends CaptureActivity {
}
