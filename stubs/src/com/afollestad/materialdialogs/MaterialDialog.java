/*
 * 대체 구현(stand-in): material-dialogs 라이브러리의 MaterialDialog.
 * 레지스트리의 AAR 은 이곳에서 구할 수 없는 support 라이브러리를 요구하므로,
 * 앱이 부르는 빌더 호출만 두고 제목, 본문, 체크 박스, 확인 버튼이 있는 대화상자를 직접 만든다.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
	private final CheckBox mCheckBox;

	public interface SingleButtonCallback {
		void onClick(MaterialDialog dialog, DialogAction which);
	}

	/**
	 * Builds a plain vertical layout in code with title, content, check box and one button, unlike
	 * the library, which inflates its own themed layout; the check box is hidden when no prompt
	 * was given.
	 */
	private MaterialDialog(final Builder builder) {
		super(builder.context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = builder.context;
		int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);

		TextView title = new TextView(context);
		title.setText(builder.title);
		title.setTextSize(20);
		layout.addView(title);
		TextView content = new TextView(context);
		content.setText(builder.content);
		layout.addView(content);
		mCheckBox = new CheckBox(context);
		mCheckBox.setText(builder.checkBoxPrompt);
		mCheckBox.setChecked(builder.checkBoxChecked);
		mCheckBox.setOnCheckedChangeListener(builder.checkBoxListener);
		mCheckBox.setVisibility(builder.checkBoxPrompt == null ? View.GONE : View.VISIBLE);
		layout.addView(mCheckBox);
		Button positive = new Button(context);
		positive.setText(builder.positiveText);
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (builder.onPositive != null) {
					builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
				}
				// Always closes after the callback, as this stub has nothing like the library's
				// autoDismiss(false) option.
				dismiss();
			}
		});
		layout.addView(positive);
		setContentView(layout);
	}

	public boolean isPromptCheckBoxChecked() {
		return mCheckBox.isChecked();
	}

	public static class Builder {
		private final Context context;
		private CharSequence title, content, checkBoxPrompt, positiveText;
		private boolean checkBoxChecked;
		private CompoundButton.OnCheckedChangeListener checkBoxListener;
		private SingleButtonCallback onPositive;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder checkBoxPrompt(CharSequence prompt, boolean initiallyChecked,
									  CompoundButton.OnCheckedChangeListener listener) {
			checkBoxPrompt = prompt;
			checkBoxChecked = initiallyChecked;
			checkBoxListener = listener;
			return this;
		}

		public Builder positiveText(CharSequence positiveText) {
			this.positiveText = positiveText;
			return this;
		}

		public Builder onPositive(SingleButtonCallback callback) {
			onPositive = callback;
			return this;
		}

		public MaterialDialog show() {
			MaterialDialog dialog = new MaterialDialog(this);
			dialog.show();
			return dialog;
		}
	}
}
