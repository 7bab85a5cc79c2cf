/* Stand-in for MaterialShowcaseView's ShowcaseConfig (see MaterialShowcaseSequence.java). */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
