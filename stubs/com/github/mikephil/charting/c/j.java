// Stand-in for MPAndroidChart's YAxis (not served here): keeps its typeface and whether it is shown (x() hides it); the
// no-argument options the report sets are recorded as flags.
package com.github.mikephil.charting.c;

public class j extends b {

    boolean[] options = new boolean[2];

    public void B() {
        options[0] = true;
    }

    public void p() {
        options[1] = true;
    }
}
