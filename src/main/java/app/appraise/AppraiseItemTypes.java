/*
 * Assigns each list element a view-type code from its runtime class and maps each code to a row
 * layout. A MicroResumeDetails gets 0, any List gets 1, the exact string "noneEvaluate" gets 2,
 * and everything else gets 3. isForViewType accepts every element, so these codes alone decide
 * which layout a row uses.
 */
package app.appraise;

import app.adapter.ItemTypeProvider;

import java.util.List;

import net.evmedor.retrofit.bean.res.MicroResumeDetails;
import net.evmedor.retrofit.bean.res.ProjectContractAppraise;

public class AppraiseItemTypes implements ItemTypeProvider<Object> {
    @Override
    public int getItemType(Object o, int position) {
        // The checks run in order, so a List is type 1 whatever its contents hold.
        if (o instanceof MicroResumeDetails) {
            return 0;
        } else if (o instanceof List) {
            return 1;
        } else if (o instanceof String && String.valueOf(o).equals("noneEvaluate")) {
            return 2;
        } else if (o instanceof ProjectContractAppraise) {
            return 3;
        }
        // Any other object, including a String other than "noneEvaluate", falls through to the
        // appraisal code.
        return 3;
    }

    @Override
    public int getLayoutId(int typeCode) {
        switch (typeCode) {
            case 0:
                return 2131558869;
            case 1:
                return 2131558872;
            case 2:
                return 2131558870;
            case 3:
                return 2131558867;
        }
        // An unknown code uses the same layout as code 3.
        return 2131558867;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        return true;
    }
}
