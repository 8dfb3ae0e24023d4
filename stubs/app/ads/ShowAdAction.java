// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the action that shows a loaded ad.
package app.ads;

public interface ShowAdAction {
    void showAd();
}
