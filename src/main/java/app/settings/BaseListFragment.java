/*
 * Builds a settings screen whose rows come from a string-array resource. onFragmentCreate loads
 * the keys, subclasses turn keys into row positions with getRowIndex, and the inner adapter sizes
 * the list by those keys. createView fills the title bar and hands the list to the adapter that a
 * subclass supplies. The adapter builds a cell for each view type and passes every tap, with its
 * touch point, to the overridable onItemClick. The row keys are state shared between the fragment
 * and its adapter.
 */
package app.settings;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.massengr.mobo.R;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Cells.ShadowSectionCell;

import java.util.Arrays;

import app.media.DexViewerFragment;

/**
 * A settings list under a title bar whose back button closes it. The rows are the keys of the
 * string-array named by getKey().
 */
public abstract class BaseListFragment extends BaseFragment {

    protected RecyclerView listView;
    /**
     * Starts empty, so the adapter counts zero rows until updateRows runs.
     */
    private String[] rowKeys = new String[0];

    protected abstract BaseListAdapter createAdapter(Context context);

    protected abstract String getTitle();

    protected abstract String getKey();

    /**
     * Receives the adapter position and the last touch point inside the tapped row view. It does
     * nothing unless overridden.
     */
    protected void onItemClick(View view, int position, float x, float y) {
    }

    @Override
    public boolean onFragmentCreate() {
        // Rows load before the fragment goes on the stack, so subclass row indices exist before
        // createView builds the adapter.
        updateRows();
        return super.onFragmentCreate();
    }

    protected void updateRows() {
        Context context = ApplicationLoader.applicationContext;
        // getIdentifier gives 0 when no array of that name exists, and the list then has no rows.
        int id = context.getResources().getIdentifier(getKey(), "array", context.getPackageName());
        rowKeys = id == 0 ? new String[0] : context.getResources().getStringArray(id);
    }

    protected int getRowIndex(String key) {
        // Gives -1 for a key not in the array, and -1 never equals an adapter position, so that
        // row simply never matches. For keys {"a","b"}, getRowIndex("b") is 1.
        return Arrays.asList(rowKeys).indexOf(key);
    }

    /**
     * Rows show what changed while another screen was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        // listView stays null until createView runs.
        if (listView != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(getTitle());
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuClickListener() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the back button sends.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        listView.setAdapter(createAdapter(context));
        fragmentView = listView;
        return fragmentView;
    }

    public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        protected Context mContext;

        public BaseListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getItemCount() {
            return rowKeys.length;
        }

        /**
         * View types: 1 divider, 2 TextSettingsCell, 3 TextCheckCell, 4 HeaderCell,
         * 6 TextDetailSettingsCell, 8 ShadowSectionCell.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 2:
                    view = new TextSettingsCell(mContext);
                    break;
                case 3:
                    view = new TextCheckCell(mContext);
                    break;
                case 4:
                    view = new HeaderCell(mContext);
                    break;
                case 6:
                    view = new TextDetailSettingsCell(mContext);
                    break;
                case 8:
                    view = new ShadowSectionCell(mContext);
                    break;
                default:
                    view = new View(mContext);
                    break;
            }
            // Type 1 is a blank 12dp gap. Any type not in the switch also gets a plain View, but
            // at wrap-content height.
            int height = viewType == 1 ? DexViewerFragment.dpToPx(12, mContext) : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            // Holds the latest touch coordinates for this row. The touch listener returns false so
            // the click still fires, and the click reads the point stored just before it.
            final float[] touch = new float[2];
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touch[0] = event.getX();
                    touch[1] = event.getY();
                    return false;
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the holder may since have been
                    // rebound to another row. NO_POSITION means the position is not known now, and
                    // the tap is dropped.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        BaseListFragment.this.onItemClick(v, position, touch[0], touch[1]);
                    }
                }
            });
            return holder;
        }
    }
}
