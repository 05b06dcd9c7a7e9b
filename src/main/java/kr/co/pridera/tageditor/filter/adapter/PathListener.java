package kr.co.pridera.tageditor.filter.adapter;

/**
 * Callback that receives one path string.
 */
public interface PathListener {
    void onPathSelected(String path);
}
