package in.blogspot.smarphy.piclink;

import android.view.View;

/**
 * Set on the first-run tutorial image: a tap hides it and shows the home layout it stood in for.
 */
public class TutorialClickListener implements View.OnClickListener {

    HomeActivity homeActivity;

    public TutorialClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        homeActivity.tutorialView.setVisibility(View.GONE);
        homeActivity.homeLayout.setVisibility(View.VISIBLE);
    }
}
