/*
 * Click handler on the last intro page that leaves the intro through
 * SplashStartupCallback.proceedToMain.
 */
package gamemaster.main.activity;

import android.view.View;

class IntroPageFinishListener implements View.OnClickListener {
	final SplashStartupCallback owner;

	IntroPageFinishListener(SplashStartupCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.proceedToMain();
	}
}
