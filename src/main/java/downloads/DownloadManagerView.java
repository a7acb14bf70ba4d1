/*
 * Shows the files held in the app's external downloads folder. loadDownloads rebuilds the shared
 * list from the folder and sorts it with the last chosen order. onMenuAction sorts that same list
 * and tells the adapter to redraw, and the adapter shows and opens entries by their position in
 * it. The constructor adds the three sort icons to the host fragment's title bar.
 */
package downloads;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.massengr.mobo.R;
import org.telegram.ui.ActionBar.ActionMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.TextSettingsCell;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.download.model.DownloadStatus;
import app.media.DexViewerFragment;

/**
 * Lists the files of the app's downloads folder, one row each with its name and size; menu items
 * 200, 201 and 202 sort them by name, size (largest first) and date (newest first), and a tap
 * plays the file.
 */
public class DownloadManagerView extends FrameLayout {

    public interface DownloadManagerListener {
    }

    public final DownloadsAdapter adapter = new DownloadsAdapter();
    private final BaseFragment fragment;
    private final ArrayList<DownloadStatus> downloads = new ArrayList<>();
    /**
     * The last sort id, reused by loadDownloads; 200 gives name order until another is chosen.
     */
    private int sortId = 200;

    /**
     * left, top and right pad the list.
     */
    public DownloadManagerView(Context context, BaseFragment fragment, int left, int top, int right, DownloadManagerListener listener) {
        super(context);
        this.fragment = fragment;
        RecyclerView listView = new RecyclerView(context);
        listView.setPadding(left, top, right, 0);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        addView(listView);
        // The fragment's action bar must already exist, as it does once ActionBarLayout has given
        // it one before createView.
        ActionMenu menu = fragment.getActionBar().createMenu();
        menu.addItem(200, R.drawable.sort_name);
        menu.addItem(201, R.drawable.sort_size);
        menu.addItem(202, R.drawable.sort_date);
    }

    public void loadDownloads() {
        downloads.clear();
        // getExternalFilesDir can return null when shared storage is unavailable, and listFiles
        // returns null when the folder cannot be listed. Both leave the list empty.
        File folder = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped.
                if (file.isFile()) {
                    DownloadStatus status = new DownloadStatus();
                    status.setVideoFile(file);
                    // A file on disk counts as finished, so its total and downloaded sizes are
                    // both its length.
                    status.setTotalSize(file.length());
                    status.setDownloadedSize(file.length());
                    status.setStatus(DownloadStatus.DownloadState.DOWNLOADED);
                    downloads.add(status);
                }
            }
        }
        // Re-applies the current order to the freshly loaded list and refreshes the rows.
        onMenuAction(sortId);
    }

    public void onMenuAction(final int id) {
        // Any id other than 201 or 202, including an unknown one, is stored and sorts by name.
        sortId = id;
        Collections.sort(downloads, new Comparator<DownloadStatus>() {
            @Override
            public int compare(DownloadStatus a, DownloadStatus b) {
                if (id == 201) {
                    // The arguments are swapped for descending order, so sizes 9 and 5 put 9
                    // first.
                    return Long.compare(b.getTotalSize(), a.getTotalSize());
                } else if (id == 202) {
                    return Long.compare(b.getVideoFile().lastModified(), a.getVideoFile().lastModified());
                }
                // Case is ignored, so "a.mp4" sorts before "B.mp4".
                return a.getVideoFile().getName().compareToIgnoreCase(b.getVideoFile().getName());
            }
        });
        adapter.refresh();
    }

    public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextSettingsCell cell = new TextSettingsCell(getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time so a tap maps to the entry now at that row, after any
                    // re-sort.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        File file = downloads.get(position).getVideoFile();
                        // Opens the viewer with the file name and a file: URI of its path.
                        fragment.presentFragment(new DexViewerFragment(file.getName(), Uri.fromFile(file).toString(), null));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DownloadStatus status = downloads.get(position);
            ((TextSettingsCell) holder.itemView).setTextAndValue(status.getVideoFile().getName(), Formatter.formatFileSize(getContext(), status.getTotalSize()), true);
        }
    }
}
