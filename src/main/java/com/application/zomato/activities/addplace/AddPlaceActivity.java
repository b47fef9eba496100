/*
 * Runs the screen where a user suggests a new place. The form has a name, a phone, a location, a
 * manager choice with an optional owner field, and a free-text request. The text watchers and the
 * manager radio group all lead to updateSubmitState, which enables the submit button only when the
 * required fields are filled. Picking a location opens the search screen, and the result comes
 * back through onActivityResult, which sets the coordinates string. Submitting posts the form on a
 * background AsyncTask while a non-cancelable dialog shows progress. Success opens the new
 * restaurant page and closes this screen two seconds later; failure shows an error message.
 */
package com.application.zomato.activities.addplace;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.SearchPlaceActivity;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.User;
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.user.usermanager.UserManager;
import com.google.android.gms.maps.model.LatLng;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.model.City;
import com.zomato.commons.helpers.Attachable;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.buttonSet.ZRadioGroup;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.interfaces.TitledImageItem;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.accessibility.LoginHelper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

public class AddPlaceActivity extends ZToolBarActivity {
    private Dialog resultDialog;
    private LinearLayout successView;
    /**
     * Last location chosen on the search screen; it is passed back to that screen so a repeat
     * search starts from there.
     */
    private LatLng selectedLatLng;
    private int screenWidth;
    LinearLayout formContainer;
    private InfoFormHolder infoHolder;
    /**
     * Null until a location is picked, then holds "lat,lng"; a non-empty value is one of the
     * conditions for enabling submit.
     */
    private String coordinates;
    private ZRadioGroup<ManagerOption> managerRadioGroup;
    private OwnerFormHolder ownerHolder;
    private ZEditTextFinal additionalRequestField;
    private ZUKButton submitButton;
    private LinearLayout loadingView;
    private LinearLayout failureView;
    private TextView successSubtitle;
    /**
     * Single-thread scheduler, used here only to delay closing the screen after a successful
     * submit.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * True when the manager option with value 1 is selected; it makes the owner field required and
     * is sent as "1" or "0".
     */
    private boolean isOwner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle2("");
        setContentView(R.layout.layout_add_place);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        formContainer = (LinearLayout) findViewById(R.id.page_form_container);

        // One dialog holds three states (loading, success, failure) as child views switched by
        // visibility; it cannot be cancelled, so the user waits for the request outcome.
        resultDialog = new Dialog(this, R.style.Dialog);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.resultdialog);
        resultDialog.setCancelable(false);
        successView = (LinearLayout) resultDialog.findViewById(R.id.Success);
        loadingView = (LinearLayout) resultDialog.findViewById(R.id.Loading);
        failureView = (LinearLayout) resultDialog.findViewById(R.id.Failure);
        successSubtitle = (TextView) resultDialog.findViewById(R.id.Success_Subtitle);
        failureView.setVisibility(View.GONE);

        successView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        failureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
            }
        });
        submitButton = (ZUKButton) findViewById(R.id.submit_ual);
        // Starts disabled; only updateSubmitState turns it on, once the required fields are valid.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPlace();
            }
        });

        // Order matters: setupForms creates infoHolder, which showFinish and updateSubmitState
        // read, and submitButton must already be assigned because the manager setup calls
        // updateSubmitState.
        setupSectionHeaders();
        setupForms();

        showFinish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the submit button while the soft keyboard is shown and shows it again 100 ms after
        // the keyboard closes.
        setKeyboardVisibilityListener(new Attachable() {
            @Override
            public void attach() {
                final ZUKButton button = submitButton;
                button.setVisibility(View.GONE);
            }

            @Override
            public void detach() {
                final ZUKButton button = submitButton;
                button.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitButton.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        });
    }

    private void showFinish() {
        // Side padding is a twentieth of the screen width, for example 54 px on each side of a
        // 1080 px wide display.
        successSubtitle.setPadding(screenWidth / 20, 0, screenWidth / 20, 0);
        failureView.findViewById(R.id.Failure_Subtitle).setPadding(screenWidth / 20, 0, screenWidth / 20, 0);
        // Focuses the name field and opens the keyboard on it; the keyboard request is posted 100
        // ms later rather than made at once.
        final ZEditTextFinal field = infoHolder.nameEditText;
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        field.postDelayed(new Runnable() {
          @Override
          public void run() {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(field, 0);
          }
        }, 100);
    }

    private void submitPlace() {
        // The loading view is shown before the task starts; handleResult hides it again.
        loadingView.setVisibility(View.VISIBLE);

        final SubmitPlaceTask task = new SubmitPlaceTask();
        final Executor exec = AsyncTask.THREAD_POOL_EXECUTOR;
        // A positional array that postSuggestion reads by index: 0 name, 1 coordinates, 2 empty, 3
        // owner flag, 4 owner field (empty without an owner holder), 5 phone, 6 location text used
        // as address, 7 additional request. Any change of order here needs the same change there.
        task.executeOnExecutor(exec, new String[] {
                infoHolder.nameEditText.getText(),
                coordinates,
                "",
                isOwner ? "1" : "0",
                ownerHolder != null ? ownerHolder.fieldEditText.getText() : "",
                infoHolder.phoneEditText.getText(),
                infoHolder.locationEditText.getText(),
                additionalRequestField.getText()
        });
        resultDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewUtils.hideSoftKeyboard(this);
    }

  /**
   * Sets the page title and the three section titles, each with an empty subtitle.
   */
  private void setupSectionHeaders() {
    // Page header
      PageHeaderItem pageHeaderItem = new PageHeaderItem();
      pageHeaderItem.setPageTitle(ResourceUtils.getString(R.string.app_add_a_place));
      new PageHeaderViewHolder2(findViewById(R.id.add_place_page_header)).bind(pageHeaderItem);

      // Section headers
    new SectionHeaderViews(findViewById(R.id.restaurant_section_header)).setTexts(
            ResourceUtils.getString(R.string.app_enter_restaurant_details),
            ""
    );
    new SectionHeaderViews(findViewById(R.id.owner_section_header)).setTexts(
            ResourceUtils.getString(R.string.app_are_you_owner),
            ""
    );
    new SectionHeaderViews(findViewById(R.id.additional_request_section_header)).setTexts(
            ResourceUtils.getString(R.string.app_additional_requests),
            ""
    );
  }

  /**
   * Builds the form in dependency order: infoHolder first, because the location and manager setup
   * both read it, and the owner section after the radio group.
   */
  private void setupForms() {
          final View infoFormContainer = formContainer.findViewById(R.id.info_layout_container);
          infoHolder = new InfoFormHolder(infoFormContainer);
          setupLocationField();
          setupManagerRadio();
          setupOwnerSection();
          additionalRequestField = (ZEditTextFinal) formContainer.findViewById(R.id.additional_request_et);
      }

      private void setupOwnerSection() {
          // Created only once, so a repeated call reuses the existing holder.
          if (ownerHolder == null) {
              ownerHolder = new OwnerFormHolder(formContainer.findViewById(R.id.form_item_container));
          }
          ownerHolder.attachWatcher(formTextWatcher);
          // Hidden at first because the pre-checked option is the value 0 one, which means not an
          // owner.
          ownerHolder.getRootView().setVisibility(View.GONE);
      }

      private void setupManagerRadio() {
          // Resets to the non-owner state and re-checks the submit button before the radio group
          // is filled. ownerHolder may still be null here; updateSubmitState allows that because
          // isOwner is false.
          isOwner = false;
          refreshValidation();
          managerRadioGroup = (ZRadioGroup<ManagerOption>) formContainer.findViewById(R.id.manager_radio_group);
          managerRadioGroup.setValuesWithPadding(
                  buildManagerOptions(),
                  ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
          );
          managerRadioGroup.setItemSelectionListener(new ItemCheckListener() {
              @Override public void onItemDeselected(TitledImageItem item) {
                  clearSelection((ManagerOption) item);
              }

              @Override public void onItemSelected(TitledImageItem item) {
                  applySelection((ManagerOption) item);
              }

              private void applySelection(ManagerOption option) {
                  // Value 0 hides the owner field and value 1 shows it. Either way the submit
                  // state is recomputed, because the owner field becomes required or not. Other
                  // values are ignored.
                  if (option.getValue() == 0) {
                      isOwner = false;
                      setOwnerFieldVisible(false);
                      refreshValidation();
                  } else if (option.getValue() == 1) {
                      isOwner = true;
                      setOwnerFieldVisible(true);
                      refreshValidation();

                  }
              }

              // Deselection changes nothing; state follows only the newly selected option.
              private void clearSelection(ManagerOption option) {
                  //no-op
              }

          });
      }

    private void refreshValidation() {
        updateSubmitState();
    }

    private void setOwnerFieldVisible(boolean isVisible) {
          // Guarded so that calls made before the owner holder exists do nothing.
          if (ownerHolder != null && ownerHolder.getRootView() != null) {
              if (isVisible) {
                  ownerHolder.getRootView().setVisibility(View.VISIBLE);
              } else {
                  ownerHolder.getRootView().setVisibility(View.GONE);
              }
          }
      }

      private void openSearchPlace() {
          // Request code 1 must match the check in onActivityResult.
          final int requestCode = 1;
          SearchPlaceActivity.start(this, requestCode, selectedLatLng, infoHolder.locationEditText.getText());
      }

      @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // Other request codes and cancelled results are ignored.
          if (requestCode == 1 && resultCode == RESULT_OK) {
              final String address = data.getStringExtra("address");
              selectedLatLng = data.getParcelableExtra("latlng");

              // Accepted only when both a position and a non-empty address come back; otherwise
              // coordinates keep their previous value.
              if (selectedLatLng != null && !TextUtils.isEmpty(address)) {
                  if (infoHolder != null) {
                      infoHolder.locationEditText.setHint(ResourceUtils.getString(R.string.selected_location));
                      // Setting the text fires the location watcher, which adds the "change"
                      // action.
                      infoHolder.locationEditText.setText(address);
                      infoHolder.locationEditText.setEllipsizeEnd(true);
                  }
                  // For example, latitude 12.97 and longitude 77.59 become "12.97,77.59" through
                  // Java's default double-to-string.
                  coordinates = selectedLatLng.latitude + "," + selectedLatLng.longitude;
                  updateSubmitState();
                  // Moves the user on to the phone field if it is still empty.
                  if (infoHolder.phoneEditText.getText().isEmpty()) {
                      infoHolder.phoneEditText.requestFocus();
                  }
              }
          }
      }

    private ArrayList<ManagerOption> buildManagerOptions() {
        final ArrayList<ManagerOption> list = new ArrayList<>();
        // The value 0 option is pre-checked, matching isOwner starting false and the owner field
        // starting hidden.
        final ManagerOption first = new ManagerOption(ResourceUtils.getString(R.string.not_manager_text), 0);
        first.setChecked(true);
        final ManagerOption second = new ManagerOption(ResourceUtils.getString(R.string.yes_manager_text), 1);
        list.add(first);
        list.add(second);
        return list;
    }

    private void setupLocationField() {
        if (infoHolder != null) {
            infoHolder.nameEditText.setTextWatcher(formTextWatcher);
            infoHolder.phoneEditText.setTextWatcher(formTextWatcher);
            infoHolder.locationEditText.setHint(ResourceUtils.getString(R.string.app_select_location_star));
            // The location field cannot be typed into; input and focus are off, and a tap on the
            // surrounding container opens the search screen instead.
            infoHolder.locationEditText.disableInput();
            infoHolder.locationEditText.disableFocus();
            infoHolder.locationEditText.setEllipsizeEnd(true);
            infoHolder.locationEditText.setTextWatcher(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // no-op
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // no-op
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Shows the "change" action only once an address is present; empty text clears
                    // it.
                    if (editable.toString().length() > 0)
                        infoHolder.locationEditText.setRightActionText(ResourceUtils.getString(R.string.change));
                    else infoHolder.locationEditText.setRightActionText("");
                }
            });
            infoHolder.locationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSearchPlace();
                }
            });
        }
    }

    /**
     * A field initializer, so it exists before onCreate runs and attaches it to the name, phone
     * and owner fields; any edit re-checks the submit button.
     */
    TextWatcher formTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    /**
     * Enabled only when the trimmed name is non-empty and coordinates are set; if owner is
     * selected, the trimmed owner field must also be non-empty. For example, a name of "  "
     * disables it, and so does "Cafe" with a location when owner is selected and the owner field
     * is empty. Phone is not checked.
     */
    public void updateSubmitState() {
        if (infoHolder.nameEditText.getText().trim().length() > 0 &&
                coordinates != null && !coordinates.isEmpty()) {
            if (isOwner && ownerHolder != null) {
                if (ownerHolder.fieldEditText.getText().trim().length() > 0) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            } else {
                setSubmitEnabled(true);
            }
        } else {
            setSubmitEnabled(false);
        }
    }

    private void setSubmitEnabled(boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
    }

    /**
     * Two seconds after success, dismisses the dialog and finishes this screen, leaving the
     * restaurant page opened by openRestaurantPage.
     */
    private void scheduleFinish() {
        Runnable task = new Runnable() {
            public void run() {
                resultDialog.dismiss();
                finish();
            }
        };

        scheduler.schedule(task, 2000, TimeUnit.MILLISECONDS);
    }

    private void markUserHasAddedPlaces() {
        // Marks the current user as having added places and writes the user back to the cache; a
        // null user is skipped, and the callback returns null.
        UserManager.INSTANCE.requestUser((User user) -> {
            if (user != null) {
                user.setHasAddedPlaces(1);
                UserManager.INSTANCE.updateUserInCache(user);
            }
            return null;
        });
    }

    /**
     * Expects the response layout checked by postSuggestion: [1] message (also shown as a toast),
     * [2] restaurant id as an Integer, [3] status text, [4] banner text, [5] colour code. The
     * casts fail if the types differ.
     */
    private void openRestaurantPage(Object[] result) {
        Intent res_page = new Intent(this, TabbedRestaurantActivity.class);
        res_page.putExtra("res_id", (Integer) result[2]);
        res_page.putExtra("color_code", (String) result[5]);
        res_page.putExtra("status_text", (String) result[3]);
        res_page.putExtra("banner_text", (String) result[4]);
        res_page.putExtra("message", (String) result[1]);
        res_page.putExtra("Source", "UAL");
        res_page.putExtra("trigger_page", "add_a_place_screen");
        res_page.putExtra("trigger_identifier", "add_place_data_success");
        res_page.putExtra("event_type", "button_tap");
        Toast.makeText(this, (String) result[1], Toast.LENGTH_SHORT).show();
        startActivity(res_page);
    }


    /**
     * Background submit: doInBackground posts the form, and onPostExecute passes the outcome to
     * handleResult on the main thread.
     */
    private class SubmitPlaceTask extends AsyncTask<String, Void, Boolean> {
        String ownerPhone;
        String coordinates;
        String emptyParam;
        String phone;
        String isOwnerFlag;
        String additionalRequest;
        String address;
        String restaurantName;

        /**
         * The raw response is kept so handleResult can hand it to openRestaurantPage.
         */
        Object[] response;

        @Override
        protected Boolean doInBackground(String... params) {
            return postSuggestion(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            handleResult(aBoolean);
        }

        protected Boolean postSuggestion(String[] values) {
            restaurantName = values[0];
            // Assigns the task's own coordinates field, which hides the activity field of the same
            // name inside this class.
            this.coordinates = values[1];
            emptyParam = values[2];
            isOwnerFlag = values[3];
            ownerPhone = values[4];
            phone = values[5];
            additionalRequest = values[7];
            address = values[6];

            try {
                // The city id comes from the app instance; the city name falls back to an empty
                // string when there is no current city.
                FormBody.Builder form = new FormBody.Builder()
                        .add("city_id", Integer.toString(ZomatoApp.getInstance().currentCityId));
                City city = LocationKit.Companion.getCity();
                String cityName = null;
                if (city != null) {
                    cityName = city.getName();
                }
                form
                        .add("city_name", cityName == null ? "" : cityName)
                        .add("restaurant_name", restaurantName)
                        .add("coordinates", coordinates)
                        .add("is_owner", isOwnerFlag)
                        .add("owner_phone", ownerPhone)
                        .add("phone", phone)
                        .add("additional_request", additionalRequest)
                        .add("address", address)
                        .add("email", AppSettings.getString("email", ""));
                // The first element of the response is the status. Only "success", in any letter
                // case, counts, and it also triggers the user flag update from this background
                // thread; a null or empty response or any other status returns false.
                final Object[] response = PostWrapper.sendRequest(NetworkClient.getBaseUrl() + "suggest_restaurant_v2.json?" + NetworkUtils.buildLanguageParams(), form.build(), "suggest restaurant");
                this.response = response;
                if (response != null && response.length > 0) {
                    if (((String) response[0]).equalsIgnoreCase("success")) {
                        markUserHasAddedPlaces();
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and reported as failure.
                ZCrashLogger.logException(e);
            }
            return false;
        }

        protected void handleResult(Boolean success) {
            // The loading state is cleared in both outcomes.
            loadingView.setVisibility(View.GONE);
            if (success) {
                successView.setVisibility(View.VISIBLE);
                scheduleFinish();
                openRestaurantPage(response);
            } else {
                // On failure the dialog closes at once and a general error message is shown; the
                // failure view is not used.
                resultDialog.dismiss();
                LoginHelper.showErrorMessage(AddPlaceActivity.this);
            }
        }
    }
}
