/*
 * Hosts a user's profile by putting a tagged ProfileFragment into the container for the user id
 * carried in the launching intent. It logs a profile visit event and switches the window to
 * full-screen layout. It also serves as a ComponentProvider and StatusBarConfigurable for its
 * children. Status bar changes are applied only when the requested config differs from the last
 * one applied, and resetStatusBar goes back to the light config.
 */
package com.application.zomato.user.profile.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.application.zomato.R;
import com.application.zomato.databinding.ProfileFrameBinding;
import com.application.zomato.tabbed.user.UserTabCallbacks;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.application.zomato.user.profile.viewModel.ProfileViewModelBase;
import com.library.zomato.jumbo2.event.EventInfo;
import com.zomato.ui.android.baseClasses.ComponentProvider;
import com.zomato.ui.android.baseClasses.StatusBarConfig;
import com.zomato.ui.android.baseClasses.StatusBarConfigurable;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;
import com.zomato.ui.android.utils.StatusBarHelper;
import com.zomato.ui.android.utils.ViewUtils;

public class UserProfileActivity extends AeroBarViewModelActivity implements UserTabCallbacks, ComponentProvider, StatusBarConfigurable {

    private ProfileFragment profileFragment;
    private int userId;

    /**
     * Holds the last config applied. It starts as null, so the first setStatusBarConfig call
     * always applies its config.
     */
    StatusBarConfig statusBarConfig = null;

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        return createProfileViewModel(savedInstanceState);
    }

    @Override
    protected ViewDataBinding createBinding() {
        return inflateBinding();
    }

    /**
     * The "USERID" extra written here is the one addProfileFragment reads back, with a default of
     * 0.
     */
    public static final void start(Context context, int userId) {

        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("USERID", userId);
        context.startActivity(intent);
    }

    protected ProfileViewModelBase createProfileViewModel(Bundle savedInstanceState) {
        return new ProfileViewModelBase();
    }

    protected ProfileFrameBinding inflateBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_user_profile);
    }

    @Override
    protected void showFinish() {
        ((ProfileFrameBinding) getBinding()).setViewModel((ProfileViewModelBase) getViewModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addProfileFragment(UserJourneyRepository.JourneyType.DINELINE);

        String from = "";
        // "from" stays empty only when the intent has no extras at all. If extras exist without
        // "source", getString returns null and the event category is null.
        if (getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("source");
        }

        EventInfo.builder()
                .setEventName("visited_user_profile")
                .setCategory(from)
                .setLabel("button_tap")
                .send();

        ViewUtils.setFullScreenLayout(getWindow());
    }

    @Override
    public <T> T provide(Class<T> provideClass) {
        // Returns this activity when it is an instance of the requested type, and null otherwise.
        // For example, provide(StatusBarConfigurable.class) returns this, while
        // provide(String.class) returns null.
        return provideClass.isAssignableFrom(getClass()) ? (T) this : null;
    }

    private void addProfileFragment(UserJourneyRepository.JourneyType journeyType) {
        Bundle bundle = getIntent().getExtras();
        // With no extras, the user id falls back to 0, the same default used when the key is
        // missing.
        userId = bundle != null ? bundle.getInt("USERID", 0) : 0;

        String profileTag = "ProfileFragment";
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(profileTag);

        // A fragment manager restored after recreation can already hold a ProfileFragment under
        // this tag. Removing it first keeps the container from getting a second copy.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        profileFragment = ProfileFragment.newInstance(userId);
        // The commit allows state loss, so it still goes through if state has already been saved.
        // The cost is that the change may not be kept in that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.container, profileFragment, profileTag).commitAllowingStateLoss();
    }

    @Override
    public void onTabReselected() {
        finish();
    }

    @Override
    public void updatePaymentMethod() {
    }

    @Override
    public boolean openRedChat() {
        return false;
    }

    @Override public void setStatusBarConfig(StatusBarConfig config) {
        // Asking again for the config already in place does nothing. Re-applying the same config
        // would only redo the same window changes.
        if(config.equals(this.statusBarConfig)) {
            return;
        }

        this.statusBarConfig = config;

        // DARK and LIGHT set how the status bar icons look; any other type leaves them as they
        // are. In every case the color is still applied below.
        switch (config.getStatusBarColorType()) {
            case DARK:
                StatusBarHelper.clearLightStatusBar(this);
                break;
            case LIGHT:
                StatusBarHelper.setLightStatusBar(this);
                break;
            default:
                break;
        }

        ViewUtils.setStatusBarColor2(this, config.getStatusBarColor());
    }

    @Override public boolean isSwipeEnabled() {
        return true;
    }

    @Override public void resetStatusBar() {
        setStatusBarConfig(StatusBarConfig.Companion.getLightConfig());
    }
}
