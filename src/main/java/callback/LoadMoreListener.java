package callback;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** The refresh library's load-more listener under the app's name. */
public interface LoadMoreListener extends OnLoadMoreListener {
}
