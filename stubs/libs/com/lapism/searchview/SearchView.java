// Stand-in for lapism SearchView (app fork) com.lapism.searchview.SearchView
package com.lapism.searchview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchView extends LinearLayout {

    public interface OnMenuClickListener {
        default void onMenuClick() {
        }
    }

    public interface OnOpenCloseListener {
        boolean onClose();

        boolean onOpen();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);
    }

    public interface Initializer {
        void initialize(Context context, View searchView);
    }

    private static Initializer sInitializer;

    private final ImageView mMenuButton;
    private final EditText mSearchEditText;
    private final ImageView mClearButton;
    private final View mDivider;
    private final RecyclerView mRecyclerView;
    private final TextView mClearHistoryView;
    private final SearchAdapter mAdapter = new SearchAdapter();

    private OnMenuClickListener mOnMenuClickListener;
    private OnOpenCloseListener mOnOpenCloseListener;
    private OnQueryTextListener mOnQueryTextListener;
    private View.OnFocusChangeListener mFocusChangeListener;
    private SearchDao mSearchDao;
    private boolean mIsOpen;
    private int mTextHighlightColor;
    private int mItemIconColor;
    private int mTextColor;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(12);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mMenuButton = new ImageView(context);
        mMenuButton.setImageResource(android.R.drawable.ic_menu_search);
        mMenuButton.setPadding(pad, pad, pad, pad);
        mMenuButton.setOnClickListener(v -> {
            if (mIsOpen) {
                close();
            }
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClick();
            }
        });
        mSearchEditText = new EditText(context);
        mSearchEditText.setBackground(null);
        mSearchEditText.setSingleLine(true);
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submit(mSearchEditText.getText().toString());
                return true;
            }
            return false;
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mClearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                mAdapter.filter(s.toString());
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                open();
            } else {
                close();
            }
            if (mFocusChangeListener != null) {
                mFocusChangeListener.onFocusChange(this, hasFocus);
            }
        });
        mClearButton = new ImageView(context);
        mClearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClearButton.setPadding(pad, pad, pad, pad);
        mClearButton.setVisibility(GONE);
        mClearButton.setOnClickListener(v -> mSearchEditText.setText(""));
        bar.addView(mMenuButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(mSearchEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mClearButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDivider = new View(context);
        addView(mDivider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(GONE);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mClearHistoryView = new TextView(context);
        mClearHistoryView.setText("Clear history");
        mClearHistoryView.setGravity(Gravity.CENTER);
        mClearHistoryView.setPadding(pad, pad, pad, pad);
        mClearHistoryView.setVisibility(GONE);
        mClearHistoryView.setOnClickListener(v -> {
            if (mSearchDao != null) {
                mSearchDao.clearHistories();
            }
            mAdapter.setHistories(new ArrayList<>());
            mClearHistoryView.setVisibility(GONE);
        });
        addView(mClearHistoryView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (sInitializer != null) {
            sInitializer.initialize(context, this);
        }
    }

    public static void setsInitializer(Initializer initializer) {
        sInitializer = initializer;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void open() {
        if (mIsOpen) {
            return;
        }
        mIsOpen = true;
        if (mSearchDao != null) {
            mAdapter.setHistories(mSearchDao.getHistories());
        }
        mAdapter.filter(mSearchEditText.getText().toString());
        mRecyclerView.setVisibility(VISIBLE);
        mClearHistoryView.setVisibility(mAdapter.getItemCount() > 0 ? VISIBLE : GONE);
        if (mOnOpenCloseListener != null) {
            mOnOpenCloseListener.onOpen();
        }
    }

    private void close() {
        if (!mIsOpen) {
            return;
        }
        mIsOpen = false;
        mRecyclerView.setVisibility(GONE);
        mClearHistoryView.setVisibility(GONE);
        mSearchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (mOnOpenCloseListener != null) {
            mOnOpenCloseListener.onClose();
        }
    }

    private void submit(String query) {
        if (query.trim().isEmpty()) {
            return;
        }
        if (mSearchDao != null) {
            mSearchDao.saveHistory(query);
        }
        if (mOnQueryTextListener == null || !mOnQueryTextListener.onQueryTextSubmit(query)) {
            return;
        }
        close();
    }

    public void setHint(CharSequence hint) {
        mSearchEditText.setHint(hint);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    public void setOnOpenCloseListener(OnOpenCloseListener listener) {
        mOnOpenCloseListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setmFocusChangeListener(View.OnFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    public void setSearchDao(SearchDao searchDao) {
        mSearchDao = searchDao;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    public void setIconColor(int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        mMenuButton.setImageTintList(tint);
        mClearButton.setImageTintList(tint);
    }

    public void setTextSize(float size) {
        mSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int color) {
        mTextColor = color;
        mSearchEditText.setTextColor(color);
        mAdapter.notifyDataSetChanged();
    }

    public void setTextHighlightColor(int color) {
        mTextHighlightColor = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setClearHistoryTextColor(int color) {
        mClearHistoryView.setTextColor(color);
    }

    public void setHintColor(int color) {
        mSearchEditText.setHintTextColor(color);
    }

    public void setDividerHeight(int height) {
        ViewGroup.LayoutParams lp = mDivider.getLayoutParams();
        lp.height = height;
        mDivider.setLayoutParams(lp);
    }

    public void setDivider(Drawable divider) {
        mDivider.setBackground(divider);
    }

    public void setItemIconColor(int color) {
        mItemIconColor = color;
        mAdapter.notifyDataSetChanged();
    }

    private class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> mHistories = new ArrayList<>();
        private final List<String> mShown = new ArrayList<>();
        private String mKey = "";

        void setHistories(List<String> histories) {
            mHistories = histories == null ? new ArrayList<>() : histories;
            filter(mKey);
        }

        void filter(String key) {
            mKey = key;
            mShown.clear();
            for (String history : mHistories) {
                if (history.toLowerCase().contains(key.toLowerCase())) {
                    mShown.add(history);
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            int pad = dp(12);
            item.setPadding(pad, pad, pad, pad);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setCompoundDrawablePadding(pad);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            String history = mShown.get(position);
            SpannableString text = new SpannableString(history);
            int start = history.toLowerCase().indexOf(mKey.toLowerCase());
            if (!mKey.isEmpty() && start >= 0 && mTextHighlightColor != 0) {
                text.setSpan(new ForegroundColorSpan(mTextHighlightColor), start, start + mKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            item.setText(text);
            if (mTextColor != 0) {
                item.setTextColor(mTextColor);
            }
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_menu_recent_history, 0, 0, 0);
            if (mItemIconColor != 0) {
                item.setCompoundDrawableTintList(ColorStateList.valueOf(mItemIconColor));
            }
            item.setOnClickListener(v -> {
                mSearchEditText.setText(history);
                mSearchEditText.setSelection(history.length());
                submit(history);
            });
        }

        @Override
        public int getItemCount() {
            return mShown.size();
        }
    }
}
