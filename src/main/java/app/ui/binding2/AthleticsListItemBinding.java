/*
 * Declares the view references and the two bound variables of one athletics score card, so callers
 * can reach its views and set a score and a view model without knowing the concrete subclass.
 * Views are handed in once through the constructor and kept in final fields. The variables are
 * protected so the subclass setters can store them, and the getters return whatever was stored
 * last. inflate builds a card from its layout and returns it as this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import app.athletics.data.model.score.AthleticScore;
import app.athletics.list.AthleticScoreViewModel;

/** The abstract half of the binding of layout athletics_list_item (an athletics score card); its Impl is the generated half. */
public abstract class AthleticsListItemBinding extends ViewDataBinding {

    /**
     * Each field is set once from the constructor argument of the same name and holds that view
     * object itself.
     */
    public final MaterialButton menuButton;
    public final MaterialButton detailsLayout;
    public final MaterialButton reportButton;
    public final ConstraintLayout scoreContainer;
    public final ConstraintLayout titleRow;
    public final ImageView arrowIcon;
    public final LinearLayout detailsContainer;
    public final TextView dateText;
    public final TextView homeTeamText;
    public final TextView awayTeamText;
    public final TextView scoreText;
    public final TextView opponentText;
    public final TextView venueText;
    public final TextView resultText;
    public final TextView notesText;
    public final View view;

    /**
     * Both stay null until the matching setter runs; getScore and getViewModel return them as they
     * are.
     */
    protected AthleticScore athleticScore;
    protected AthleticScoreViewModel athleticScoreViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields;
     * the Impl passes 0.
     */
    protected AthleticsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton menuButton,
            MaterialButton detailsLayout,
            MaterialButton reportButton,
            ConstraintLayout scoreContainer,
            ConstraintLayout titleRow,
            ImageView arrowIcon,
            LinearLayout detailsContainer,
            TextView dateText,
            TextView homeTeamText,
            TextView awayTeamText,
            TextView scoreText,
            TextView opponentText,
            TextView venueText,
            TextView resultText,
            TextView notesText,
            View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuButton = menuButton;
        this.detailsLayout = detailsLayout;
        this.reportButton = reportButton;
        this.scoreContainer = scoreContainer;
        this.titleRow = titleRow;
        this.arrowIcon = arrowIcon;
        this.detailsContainer = detailsContainer;
        this.dateText = dateText;
        this.homeTeamText = homeTeamText;
        this.awayTeamText = awayTeamText;
        this.scoreText = scoreText;
        this.opponentText = opponentText;
        this.venueText = venueText;
        this.resultText = resultText;
        this.notesText = notesText;
        this.view = view;
    }

    public abstract void setScore(AthleticScore score);

    public AthleticScore getScore() {
        return athleticScore;
    }

    public abstract void setViewModel(AthleticScoreViewModel viewModel);

    public AthleticScoreViewModel getViewModel() {
        return athleticScoreViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller must add the card
     * itself; the binding component is whatever DataBindingUtil holds as default.
     */
    public static AthleticsListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.athletics_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
