package kr.co.pridera.tageditor.filter.adapter;

/**
 * Callback that receives one path string. FilterActivity passes null for it when it builds
 * SongListAdapter.
 */
public interface PathListener {
    void onPathSelected(String path);
}
