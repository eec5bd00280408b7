/*
 * Same WateringFragment list, differing only in the op-type code it returns.
 */
package cn.vallevio.fragment;

/**
 * 记录页的注肥记录
 */
public class FertilizerFragment extends WateringFragment {

    @Override
    protected String getOpType() {
        return "2";
    }
}
