// Stand-in for HMS ScanKit (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions): scan options (all defaults).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
