// Stand-in for MPAndroidChart's YAxis (not served here): keeps its typeface and whether it is shown (setEnabled(false) hides
// it); the no-argument options the report sets are recorded as flags.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    boolean[] options = new boolean[2];

    public void B() {
        options[0] = true;
    }

    public void p() {
        options[1] = true;
    }
}
