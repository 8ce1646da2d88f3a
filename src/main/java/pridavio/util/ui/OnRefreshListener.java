package pridavio.util.ui;

/**
 * 刷新数据的接口
 *
 */
public interface OnRefreshListener {

    /**
     * 当下拉列表的时候该方法会被调用，可以在该方法中执行后台的异步任务去获取最新的数据，获取完数据之后，需要调用resetHeader方法来重置header view。
     */
    void onRefresh();
}
