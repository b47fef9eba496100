/*
 * Form for setting or changing the account password. onCreate reads the login type and trigger
 * page from the intent before building the form, because the title and the need for an old
 * password both depend on it. Submitting reads the fields and validates them in a fixed order. It
 * then either marks the first failing field or posts the form to the change_password endpoint. A
 * success status shows the first dialog and, for social logins, switches the cached user's login
 * type to EMAIL. Any other outcome shows the second dialog, which onSecondDelayElapsed dismisses
 * while the form stays open.
 */
package com.application.zomato.settings.account.changePassword.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.data.User;
import com.application.zomato.settings.account.changePassword.network.ChangePasswordApi;
import com.application.zomato.settings.account.changePassword.network.ChangePasswordResponse;
import com.application.zomato.settings.account.changePassword.view.ChangePasswordForm;
import com.application.zomato.settings.generic.activities.ResultDialogZToolbarActivity;
import com.application.zomato.user.usermanager.UserManager;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.utils.ViewUtils;

import kotlin.jvm.functions.Function1;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends ResultDialogZToolbarActivity {

	/**
	 * Captured from the form on each submit and kept in fields, so sendRequest can read them after
	 * validation.
	 */
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	private ChangePasswordForm view;
	/**
	 * The in-flight request, kept so onPause can cancel it.
	 */
	private Call<ChangePasswordResponse> request;
	private String loginType;

	/**
	 * Stays an empty string when the intent has no trigger_page.
	 */
	private String triggerPage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_password);
		readIntentExtras();

		setToolbarTitleWithIndent("", true, 0);
		// The second argument is true only for non-social logins, the case where validation
		// demands an old password.
		view = new ChangePasswordForm(findViewById(R.id.main_container), !AppHelper.isSocialLogin(loginType));
		view.bind(new SectionHeaderItem(getTitleText(), ""), getTitleText(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});

		JumboTracker.logEventWithRouter("Account settings change email", triggerPage, "","","");
	}

	public void readIntentExtras() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle.containsKey("LOGIN_TYPE")) {
				loginType = bundle.getString("LOGIN_TYPE");
			}
			if(bundle.containsKey("trigger_page")) {
				triggerPage = getIntent().getStringExtra("trigger_page");
			}
		}
	}

	public String getTitleText() {
		// Without a login type the title and section header are empty. Otherwise social logins get
		// the set-password text and all others get the change-password text.
		if (loginType == null) {
			return "";
		}
		return getString(AppHelper.isSocialLogin(loginType) ? R.string.set_password : R.string.change_password);
	}

	private void submit() {
		// A hidden old-password field counts as empty input, so its stale text is never used.
		if (view.oldPasswordField.getVisibility() == View.VISIBLE) {
			oldPassword = view.oldPasswordField.getText();
		} else {
			oldPassword = "";
		}
		newPassword = view.newPasswordField.getText();
		confirmPassword = view.confirmPasswordField.getText();

		Error error = validateInput();
		if (error == Error.NO_ERROR) {
			sendRequest();
		} else {
			showError(error);
		}
	}

	/**
	 * Checks stop at the first failure, so each submit shows one error. Example: a non-social
	 * login with all fields empty returns OLD_PASSWORD_EMPTY. A social login with new "abc1" and
	 * confirm "abc2" skips the old-password check and returns CONFIRM_PASSWORD_MISMATCH.
	 */
	public Error validateInput() {
		if (!AppHelper.isSocialLogin(loginType)) {
			if (oldPassword == null || oldPassword.length() == 0) {
				return Error.OLD_PASSWORD_EMPTY;
			}
		}
		if (newPassword == null || newPassword.length() == 0) {
			return Error.NEW_PASSWORD_EMPTY;
		}
		if (confirmPassword == null || confirmPassword.length() == 0) {
			return Error.CONFIRM_PASSWORD_EMPTY;
		}
		if (confirmPassword == null) {
			return Error.CONFIRM_PASSWORD_MISMATCH;
		}
		if (confirmPassword != null && !confirmPassword.equals(newPassword)) {
			return Error.CONFIRM_PASSWORD_MISMATCH;
		}
		return Error.NO_ERROR;
	}

	public void showError(Error error) {
		switch (error) {
			case OLD_PASSWORD_EMPTY:
				view.oldPasswordField.setError(ResourceUtils.getString(R.string.current_password_error));
				break;
			case NEW_PASSWORD_EMPTY:
				view.newPasswordField.setError(ResourceUtils.getString(R.string.new_password_error));
				break;
			case CONFIRM_PASSWORD_EMPTY:
				view.confirmPasswordField.setError(ResourceUtils.getString(R.string.confirm_new_password_error));
				break;
			case CONFIRM_PASSWORD_MISMATCH:
				view.confirmPasswordField.setError(ResourceUtils.getString(R.string.passwords_dont_match));
				// A mismatch also calls setError with an empty string on the new-password field.
				view.newPasswordField.setError("");
				break;
		}
	}

	public void sendRequest() {
		hideDialog();
		// Without a login type the request is not sent, and the second dialog path runs instead.
		if(loginType == null || loginType.isEmpty()) {
			showDialogAndScheduleSecond();
			return ;
		}
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("new_password", newPassword);
		builder.add("repeat_password", confirmPassword);
		// Social logins have no current password, so old_password is left out of the form.
		if (!AppHelper.isSocialLogin(loginType)) {
			builder.add("old_password", oldPassword);
		}

		// Language parameters from NetworkUtils travel as query parameters beside the form body.
		request = RetrofitServiceFactory.createService(ChangePasswordApi.class)
				.changePassword(builder.build(), NetworkUtils.buildLanguageParamMap());
		request.enqueue(new ApiCallback<ChangePasswordResponse>() {
			@Override
			public void onResponseImpl(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
				if (response.isSuccessful() && response.body() != null) {
					ChangePasswordResponse res = response.body();
					// The status comparison ignores case, so "SUCCESS" also counts.
					if (res.getStatus().equalsIgnoreCase("success")) {
						showDialogAndScheduleFirst();
						if (AppHelper.isSocialLogin(loginType)) {
							saveLoginType("EMAIL");
						}
					} else {
						// The server's message is shown only for a non-success status; HTTP
						// errors, empty bodies and network failures get the second dialog with no
						// message set here.
						showDialogMessage(res.getMessage());
						showDialogAndScheduleSecond();
					}
				} else {
					showDialogAndScheduleSecond();
				}
			}

			@Override
			public void onFailureImpl(Call<ChangePasswordResponse> call, Throwable t) {
				showDialogAndScheduleSecond();
			}
		});
	}

	@Override
	protected void onFirstDelayElapsed() {
		dismissDialog();
		finish();
	}

	@Override
	protected void onSecondDelayElapsed() {
		dismissDialog();
	}

	@Override
	protected int getSecondDelayMillis() {
		// Two seconds before onSecondDelayElapsed runs.
		return 2000;
	}

	/**
	 * Fetches the user and updates only the cached copy; a null user leaves the cache unchanged.
	 */
	public void saveLoginType(final String loginType) {

		UserManager.INSTANCE.requestUser(new Function1<User, Void>() {
			@Override
			public Void invoke(User user) {
				if (user != null) {
					user.setLoginType(loginType);
					UserManager.INSTANCE.updateUserInCache(user);
				}
				return null;
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here stops a pending request when the screen leaves the foreground, and the
		// dialog is dismissed with it.
		if(request != null){
			request.cancel();
		}
		dismissDialog();
	}

	@Override
	public void onBackPressed() {
		ViewUtils.hideSoftKeyboard(this);
		// With zero or one back-stack entry the activity finishes. Otherwise the top entry's name
		// is used as the fragment tag. Example: with three entries, the fragment tagged with the
		// third entry's name slides out and the stack pops to two.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0 || getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			String backstackName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
			Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(backstackName);

			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(0, R.anim.slide_out_right)
					.remove(oldFragment)
					.commit();

			getSupportFragmentManager().popBackStack();

		}

	}

	private enum Error {
		NO_ERROR, OLD_PASSWORD_EMPTY, NEW_PASSWORD_EMPTY, CONFIRM_PASSWORD_EMPTY, CONFIRM_PASSWORD_MISMATCH
	}
}
