/*
 * Inherits all of WateringFragment's behaviour and overrides only getOpType.
 */
package cn.vallevio.fragment;

/**
 * 记录页的全部操作：不按操作类型筛选
 */
public class AllOperationsFragment extends WateringFragment {

    @Override
    protected String getOpType() {
        return "";
    }
}
