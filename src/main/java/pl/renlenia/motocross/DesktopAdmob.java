/*
 * Implements the ad bridge with empty methods, so every show, hide or destroy request is ignored.
 */
package pl.renlenia.motocross;

public class DesktopAdmob implements IReqHandler {

	@Override
	public void showAd() {}
	
	@Override
	public void showFullAd() {}

	@Override
	public void hideAd() {}

	@Override
	public void destroy() {}

}
