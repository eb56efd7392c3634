/*
 * Builds a community discussion from a title, a category, a body editor that can hold HTML links,
 * and up to three attached images. Images arrive through an action sheet that launches the gallery
 * (request code 2) or the camera (request code 1). onActivityResult decodes the result, appends
 * the bitmap to attachedImages and raises attachedCount. refreshImageViews then shows the bitmaps
 * in three fixed slots, using the slot lists built in setupViews. Posting runs validateInput, then
 * sends the title, the editor's HTML and the chosen category's id to CommunityApi, and finishes
 * the hosting activity with RESULT_OK on success.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.manager.AppState;
import seldelor.com.seldelor.manager.CommunityApi;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.callback.ApiCallback;
import seldelor.com.seldelor.model.CommunityCategory;
import seldelor.com.seldelor.model.OCEventObject;
import seldelor.com.seldelor.view.ActionSheet;

public class NewDiscussionFragment extends BackPressFragment implements
		ActivityCompat.OnRequestPermissionsResultCallback,
		PickerDialogFragment.OptionSelectedListener, ActionSheet.OnSheetItemClickListener
{
	private final String logTag = AlertsFragment.class.getSimpleName();
	@BindView(R.id.etPostDiscussion)
	EditText etPostDiscussion;

	@BindView(R.id.tvCategory)
	TextView tvCategory;

	@BindView(R.id.tvTitle)
	TextView tvTitle;

	@BindView(R.id.ivAttach1)
	ImageView ivAttach1;

	@BindView(R.id.ivAttach2)
	ImageView ivAttach2;

	@BindView(R.id.ivAttach3)
	ImageView ivAttach3;

	@BindView(R.id.bClose1)
	ImageButton bClose1;

	@BindView(R.id.bClose2)
	ImageButton bClose2;

	@BindView(R.id.bClose3)
	ImageButton bClose3;

	@BindView(R.id.bPostDiscussion)
	TextView bPostDiscussion;

	@BindView(R.id.ivContainer)
	View imageContainer;

	@BindView(R.id.bCamera)
	Button bCamera;

	@BindView(R.id.bShareLink)
	Button bShareLink;

	/**
	 * Bitmaps in the order they were attached; the bitmap at index i is drawn in slot i by
	 * refreshImageViews.
	 */
	ArrayList<Bitmap> attachedImages = new ArrayList<>();
	/**
	 * Filled in setupViews in the same order as closeButtons, so one index addresses both an image
	 * slot and its close button.
	 */
	ArrayList<ImageView> attachedImageViews = new ArrayList<>();
	ArrayList<ImageButton> closeButtons = new ArrayList<>();
	/**
	 * Each map holds "URL", which is the full anchor markup built in showInsertLinkDialog rather
	 * than the bare address, and "placeholder", which is the link text.
	 */
	ArrayList<HashMap<String, String>> linkPlaceholders = new ArrayList<>();

	/**
	 * Built again each time showImageSourceDialog runs.
	 */
	private ActionSheet photoOptionsDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.new_discussion_fragment);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onBackPressed()
	{
		backTapped();
	}

	@Override
	public void setupViews(View view)
	{
		ButterKnife.bind(this, view);
		// Double-brace initialisation makes an anonymous ArrayList subclass; the order
		// ivAttach1..3 fixes slot indices 0..2, which match the indices passed by closeFirstImage,
		// closeSecondImage and closeThirdImage.
		attachedImageViews = new ArrayList<ImageView>()
		{{
			add(ivAttach1);
			add(ivAttach2);
			add(ivAttach3);
		}};
		closeButtons = new ArrayList<ImageButton>()
		{{
			add(bClose1);
			add(bClose2);
			add(bClose3);
		}};
		// With attachedCount still 0, this collapses the image container and clears every slot.
		refreshImageViews();

		etPostDiscussion.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Hides the soft keyboard whenever the body editor loses focus.
				if (hasFocus == false)
				{
					((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
							hideSoftInputFromWindow(etPostDiscussion.getWindowToken(), 0);
				}
			}
		});
	}

	public void onPostViewCreated(View view)
	{
	}

	@OnClick(R.id.btnBack)
	void backTapped()
	{
		// Ends the whole hosting activity rather than popping only this fragment.
		activity.finish();
	}

	@OnClick(R.id.bPostDiscussion)
	void postDiscussionTapped()
	{
		String body = etPostDiscussion.getText().toString();

		// remove placeholders and add html tag for urls
		if (validateInput())
		{
			// linkPlaceholders is iterated as raw Maps, so get returns Object and each value needs
			// toString.
			for (Map linkInfo : linkPlaceholders)
			{
				String href = linkInfo.get("URL").toString();
				String placeholder = linkInfo.get("placeholder").toString();
				if (body.contains(placeholder))
				{
					body.replace(placeholder, href);
				}
			}

			// Convert to html
			String postBody = "<p>" + body + "</p>";

			postDiscussion(body);
		}
	}

	@OnClick(R.id.bCamera)
	void cameraButtonTapped()
	{
		showImageSourceDialog();
	}

	@OnClick(R.id.bShareLink)
	void shareLink()
	{
		showInsertLinkDialog();
	}

	private void showImageSourceDialog()
	{
		String[] photoOptionsArray = getResources().getStringArray(R.array.select_photo_options);

		// Items are added in array order, so onItemClick can map a position back into the same
		// resource array.
		photoOptionsDialog = new ActionSheet(activity).build().setCancelable(false)
				.setCanceledOnTouchOutside(true).setCancelButtonVisible(true);
		for (int i = 0; i < photoOptionsArray.length; i++)
		{
			String label = photoOptionsArray[i];
			// Each item uses this fragment as its listener, so every tap arrives in onItemClick.
			photoOptionsDialog.addItemWithIcon(label, ActionSheet.SheetItemColor.Blue, this, true, 0);
		}

		photoOptionsDialog.show();
	}

	@Override
	public void onItemClick(int which)
	{
		// sheet item positions start at 1
		String value = getResources().getStringArray(R.array.select_photo_options)[which - 1];
		// The source is chosen by comparing label text, not position. For example, with which = 2
		// the second label is read and matched against library_selection and camera_selection.
		if (value.equals(getResources().getString(R.string.library_selection)))
		{
			// Check for permission
			if (((LogReportActivity) getActivity()).checkPermission())
			{
				//Access the gallery
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Request code 2 marks a gallery pick in onActivityResult.
				startActivityForResult(galleryIntent, 2);
			}
		}
		else if (value.equals(getResources().getString(R.string.camera_selection)))
		{
			// Check for permission
			if (((LogReportActivity) getActivity()).checkPermission())
			{
				//Open the camera
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Without an output URI extra, the camera returns only a thumbnail bitmap in the
				// "data" extra, which onActivityResult reads.
				startActivityForResult(cameraIntent, 1);
			}
		}
	}

	private void showInsertLinkDialog()
	{
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogLayout = inflater.inflate(R.layout.dialog_with_input_field, null);

		final EditText input = (EditText) dialogLayout.findViewById(R.id.input);
		input.setHint("URL");
		final EditText placerholderInput = (EditText) dialogLayout.findViewById(R.id.input2);
		placerholderInput.setHint("Placeholder");
		// The layout's second field is made visible here to take the link text.
		placerholderInput.setVisibility(View.VISIBLE);

		DialogHelper.getInstance().showInputDialog(activity, "Insert Link", null, "Insert", "Cancel", dialogLayout,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						String url = input.getText().toString();
						String placeholder = placerholderInput.getText().toString();
						// Only a non-empty URL inserts a link; an empty placeholder still produces
						// an anchor, but with no visible text.
						if (url.toString().length() > 0)
						{
							etPostDiscussion.setLinksClickable(true);
							// LinkMovementMethod lets the inserted link spans in the editor
							// respond to touches.
							etPostDiscussion.setMovementMethod(LinkMovementMethod.getInstance());

							// The URL is inserted without quotes. For example, url "u" and
							// placeholder "docs" give <a href=u rel = "nofollow">docs</a>, and
							// Html.fromHtml turns this into a link span over "docs", so the editor
							// shows only the placeholder.
							String hyperlink = "<a href=" + url + " rel = \"nofollow\">" + placeholder + "</a>";
							// An empty editor gets setText; otherwise the link is appended so
							// existing text and spans stay. A space follows the link in both
							// branches.
							if (etPostDiscussion.getText().toString().length() == 0)
							{
								etPostDiscussion.setText(Html.fromHtml(hyperlink));
								etPostDiscussion.append(" ");
							}
							else
							{
								etPostDiscussion.append(Html.fromHtml(hyperlink));
								etPostDiscussion.append(" ");

							}
							// Keeps the markup and link text for postDiscussionTapped's
							// placeholder loop.
							HashMap placeholdersHash = new HashMap<String, String>();
							placeholdersHash.put("URL", hyperlink);
							placeholdersHash.put("placeholder", placeholder);
							linkPlaceholders.add(placeholdersHash);
						}
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Bitmap photoMap = null;
		// Cancelled or failed picks leave the attachments unchanged.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data)
			{
				Uri uri = data.getData();
				// The gallery URI is turned into a file path and decoded; a null path or an
				// undecodable file yields null, and nothing is attached.
				String filePath = getImagePath(uri);
				Bitmap b = BitmapFactory.decodeFile(filePath);

				if (b != null)
				{
					// The count and attachedImages grow together, so attachedCount stays equal to
					// the list size.
					attachedCount++;
					photoMap = b;
					attachedImages.add(photoMap);
					refreshImageViews();
				}
			}
			else if (requestCode == 1 && data != null && data.getExtras() != null)
			{
				Bundle extras = data.getExtras();
				photoMap = (Bitmap) extras.get("data");
				if (photoMap != null)
				{
					attachedCount++;
					attachedImages.add(photoMap);
					refreshImageViews();
				}
			}
		}
	}

	/**
	 * Reads the MediaStore DATA column for the URI and falls back to uri.getPath() when the query
	 * returns no cursor. Returns null for a null URI, a missing column or an empty cursor.
	 */
	private String getImagePath(final Uri uri)
	{
		String fileName = null;
		if (uri != null)
		{
			String columnName = MediaStore.Images.Media.DATA;
			String[] filePathColumn = {columnName};
			Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
			if (cursor != null)
			{
				int columnIndex = cursor.getColumnIndex(columnName);
				if (columnIndex >= 0 && cursor.moveToFirst())
				{
					fileName = cursor.getString(columnIndex);
				}
				cursor.close();
			}
			else
			{
				fileName = uri.getPath();
			}
		}
		return fileName;
	}

	private void refreshImageViews()
	{
		// Runs first, so the camera button reflects the count even when this method returns early.
		updateCameraButton();
		// Hides every slot and close button before showing the occupied ones; indexOf relies on
		// closeButtons having the same order and size.
		for (ImageView iv : attachedImageViews)
		{
			iv.setVisibility(View.INVISIBLE);
			int i = attachedImageViews.indexOf(iv);
			closeButtons.get(i).setVisibility(View.INVISIBLE);
		}

		// Counts outside 1..3 return early. At 0, for example after removing the last image, the
		// container collapses and the slot drawables are cleared; above 3, all slots stay hidden.
		if (attachedCount > 3 || attachedCount <= 0)
		{
			if (attachedCount == 0)
			{
				((LogReportActivity) getActivity()).collapse(imageContainer);
				for (int i = 0; i < attachedImageViews.size(); i++)
				{
					attachedImageViews.get(i).setImageDrawable(null);
				}
			}
			return;
		}
		else
		{
			// Expands the container only when it is GONE, so adding a second or third image does
			// not run the expand again.
			if (imageContainer.getVisibility() == View.GONE)
			{
				((LogReportActivity) getActivity()).expand(imageContainer);
			}
		}



		// A slot whose drawable is still set keeps it. For example, with images A, B, C,
		// removeImageAt(0) leaves B, C and clears all three slots, so this loop draws B in slot 0,
		// C in slot 1 and leaves slot 2 hidden.
		for (int i = 0; i < attachedImages.size(); i++)
		{
			ImageView imageView = attachedImageViews.get(i);
			ImageButton closeButton = closeButtons.get(i);
			imageView.setVisibility(View.VISIBLE);
			closeButton.setVisibility(View.VISIBLE);
			if (imageView.getDrawable() == null)
				imageView.setImageBitmap(attachedImages.get(i));
		}
	}

	@OnClick(R.id.vgCategorySelection)
	void showCategoriesPickerTapped()
	{
		PickerDialogFragment dialogFragment = new PickerDialogFragment();

		List<String> options = new ArrayList();
		// Options are the category names in AppState order; the chosen name comes back through
		// onOptionSelected and is mapped back to an id by name in postDiscussion.
		for (CommunityCategory category : AppState.getInstance().getCommunityCategories())
		{
			options.add(category.getName());
		}

		// pass options
		String[] optionsArray = options.toArray(new String[0]);
		Bundle bundle = new Bundle();
		bundle.putString("title", getResources().getString(R.string.commu_categories));
		bundle.putString("pickerType", "CycleLengthPickerType");
		bundle.putStringArray("optionNames", optionsArray);

		dialogFragment.setArguments(bundle);
		// The chosen option arrives in onOptionSelected.
		dialogFragment.setOptionSelectedListener(this);
		dialogFragment.show(activity.getSupportFragmentManager(), null);
	}

	@OnClick(R.id.bClose1)
	void closeFirstImage()
	{
		removeImageAt(0);
	}

	@OnClick(R.id.bClose2)
	void closeSecondImage()
	{
		removeImageAt(1);
	}

	@OnClick(R.id.bClose3)
	void closeThirdImage()
	{
		removeImageAt(2);
	}

	/**
	 * Removes the bitmap at index and clears the drawables of that slot and every later one, so
	 * refreshImageViews redraws the remaining images shifted down. The count never drops below 0.
	 */
	void removeImageAt(int index)
	{
		if (attachedImages.size() >= index)
		{
			attachedImages.remove(index);
		}
		for (int i = index; i < attachedImageViews.size(); i++)
		{
			attachedImageViews.get(i).setImageDrawable(null);
		}
		attachedCount = attachedCount > 0 ? attachedCount - 1 : 0;
		refreshImageViews();
	}

	/**
	 * Number of attached images, kept equal to attachedImages.size(); it decides the camera button
	 * state and whether the image container is shown.
	 */
	private int attachedCount = 0;

	@Override
	public void onOptionSelected(String pickerType, String selOptionName)
	{
		// The category is stored only as this text, which validateInput and postDiscussion read
		// back.
		tvCategory.setText(selOptionName);
	}

	/**
	 * Checks run in order, and only the first failing rule is shown in a "Whoops" alert. For
	 * example, an empty title with no category reports only "Name is required". Returns true only
	 * when every check passes.
	 */
	private boolean validateInput()
	{
		boolean result = false;
		String errorMessage = "";
		if (tvTitle.getText().toString().length() == 0)
		{
			errorMessage = "Name is required";
		}
		else if (tvCategory.getText().toString().equals("OC Announcements"))
		{
			errorMessage = "You do not have permission to post in this category";
		}
		else if (tvCategory.getText().toString().equals("Select Category"))
		{
			errorMessage = "Category is required";
		}
		else if (etPostDiscussion.getText().toString().length() == 0)
		{
			errorMessage = "Body is required";
		}
		else
		{
			result = true;
		}
		if (!result)
		{
			DialogHelper.getInstance().showAlert(activity, "Whoops", errorMessage);
		}
		return result;
	}

	private void updateCameraButton()
	{

		// The camera button is disabled exactly at three attachments, the number of image slots.
		if (attachedCount == 3)
		{
			bCamera.setEnabled(false);
		}
		else
		{
			bCamera.setEnabled(true);
		}
	}

	/**
	 * categoryId stays empty when no category name matches; with duplicate names, the last match
	 * wins.
	 */
	private void postDiscussion(String bodyInHTML)
	{
		String categoryId = "";
		for (CommunityCategory category : AppState.getInstance().getCommunityCategories())
		{
			if (category.getName().equals(tvCategory.getText().toString()))
				categoryId = category.getId();
		}
		// the posted body is the formatted text of the editor
		String htmlPost = Html.toHtml(etPostDiscussion.getEditableText());
		CommunityApi.getInstance().createDiscussion(tvTitle.getText().toString(), htmlPost,
				categoryId, new ApiCallback()
				{
					@Override
					public void onResult(OCEventObject resultObject)
					{
						// On success the host gets RESULT_OK and closes; on failure nothing is
						// shown and the screen stays open.
						if (resultObject.isSuccessful())
						{
							activity.setResult(Activity.RESULT_OK);
							activity.finish();
						}
					}
				});
	}
}
