/*
 * Bridge the game calls to show, hide, or release platform ads.
 */
package pl.renlenia.motocross;

public interface IReqHandler {
	public void destroy();
	public void showAd();
	public void hideAd();
	public void showFullAd();
}
