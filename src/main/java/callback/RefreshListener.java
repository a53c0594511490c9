package callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** The refresh library's listener, for implementers that take the SmartRefreshLayout itself. */
public interface RefreshListener extends OnRefreshListener {
    void onRefresh(SmartRefreshLayout layout);

    @Override
    default void onRefresh(@NonNull RefreshLayout layout) {
        onRefresh((SmartRefreshLayout) layout);
    }
}
