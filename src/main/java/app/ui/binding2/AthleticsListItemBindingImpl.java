/*
 * Fills one athletics score card from an AthleticScore and forwards card clicks to the view model.
 * Each setter stores its variable, marks a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the object lock, derives texts and visibilities from the score,
 * and writes them to the views. Views are rewritten only when the score bit or the full-bind bit
 * is set, so setting just the view model changes nothing on screen; the click callbacks read the
 * view model at click time instead. The three click listeners are attached once per full bind.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.re1valley.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.athletics.data.model.score.AthleticScore;
import app.athletics.data.model.score.ScoreDetail;
import app.athletics.list.AthleticScoreViewModel;
import app.athletics.list.ScoreTitleAligner;
import app.common.extensions.ExtensionsKt;
import app.generated.callback.OnClickListener;

public class AthleticsListItemBindingImpl extends AthleticsListItemBinding implements OnClickListener.Listener {
   /**
    * Lists views found by id instead of by binding tag: R.id.view goes to slot 15, the last of the
    * 16 slots that mapBindings fills.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Bit 0: score, 1: view model, 2: initial full bind.
   public long mDirtyFlags = -1L;
   /**
    * Each listener wraps this binding with a source id for _internalCallbackOnClick: listener1
    * carries 3, listener2 carries 1 and listener3 carries 2.
    */
   public final View.OnClickListener mClickListener1;
   public final View.OnClickListener mClickListener2;
   public final View.OnClickListener mClickListener3;

   static {
      sViewsWithIds.put(R.id.view, 15);
   }

   public AthleticsListItemBindingImpl(DataBindingComponent component, View view) {
      // mapBindings collects the views into an array by slot, and the private constructor casts
      // each slot to its field type, so slot order and view types must agree with the layout.
      this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, sViewsWithIds));
   }

   private AthleticsListItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Slot 0, the card root, becomes scoreContainer; slot 15 is the view that is found by id.
      super(component, view, 0, (MaterialButton) bindings[13], (MaterialButton) bindings[14],
              (MaterialButton) bindings[12], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11],
              (ImageView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[10], (TextView) bindings[6],
              (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9],
              (TextView) bindings[2], (TextView) bindings[5], (View) bindings[15]);
      // Clears the tag each bound view carried for lookup, which is finished by this point.
      this.menuButton.setTag(null);
      this.detailsLayout.setTag(null);
      this.reportButton.setTag(null);
      this.scoreContainer.setTag(null);
      this.titleRow.setTag(null);
      this.arrowIcon.setTag(null);
      this.detailsContainer.setTag(null);
      this.dateText.setTag(null);
      this.homeTeamText.setTag(null);
      this.awayTeamText.setTag(null);
      this.scoreText.setTag(null);
      this.opponentText.setTag(null);
      this.venueText.setTag(null);
      this.resultText.setTag(null);
      this.notesText.setTag(null);
      // Lets DataBindingUtil.getBinding find this binding from the root view.
      view.setTag(R.id.dataBinding, this);
      this.mClickListener1 = new OnClickListener(this, 3);
      this.mClickListener2 = new OnClickListener(this, 1);
      this.mClickListener3 = new OnClickListener(this, 2);
      synchronized (this) {
         // The full-bind bit alone passes mask 5 and mask 4 in executeBindings, so the first pass
         // fills every view when a score is set and attaches the click listeners.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   /**
    * Routes a click by source id: 1 posts to reportClicked, 2 to menuClicked and 3 to
    * detailsClicked. The score and view model are read at click time, so the latest setter values
    * are used. A null view model drops the click, while a null score is passed on as the value.
    */
   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               AthleticScore score = this.athleticScore;
               AthleticScoreViewModel viewModel = this.athleticScoreViewModel;
               if (viewModel != null) {
                  viewModel.detailsClicked.setValue(score);
               }
            }
         } else {
            AthleticScore score = this.athleticScore;
            AthleticScoreViewModel viewModel = this.athleticScoreViewModel;
            if (viewModel != null) {
               viewModel.menuClicked.setValue(score);
            }
         }
      } else {
         AthleticScore score = this.athleticScore;
         AthleticScoreViewModel viewModel = this.athleticScoreViewModel;
         if (viewModel != null) {
            viewModel.reportClicked.setValue(score);
         }
      }
   }

   @Override
   public void executeBindings() {
      // Taking and clearing the flags under the lock means a setter that runs during this pass
      // sets its bit again and triggers another pass instead of being lost.
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AthleticScore score = this.athleticScore;
      // Mask 5 means the score changed or a full bind is pending; every value derived below
      // depends on it.
      long scoreDirty = dirtyFlags & 5L;
      String homeTeam;
      String venue;
      String date;
      boolean isGame;
      int dateVisibility;
      int titleRowVisibility;
      String scoreLabel;
      String awayTeam;
      String opponent;
      int arrowRotation;
      String result;
      if (scoreDirty != 0L) {
         String scoreSubtitle;
         String scoreTitle;
         boolean expanded;
         boolean rotated;
         if (score != null) {
            homeTeam = score.homeTeam;
            scoreSubtitle = score.scoreSubtitle;
            scoreTitle = score.scoreTitle;
            expanded = score.expanded;
            venue = score.venue;
            date = score.date;
            result = score.result;
            isGame = score.isGame;
            opponent = score.opponent;
            awayTeam = score.awayTeam;
            rotated = expanded;
         } else {
            // These defaults are computed but not written, because the view updates below also
            // need a non-null score.
            isGame = false;
            opponent = null;
            awayTeam = null;
            rotated = false;
            date = null;
            result = null;
            venue = null;
            homeTeam = null;
            scoreTitle = null;
            scoreSubtitle = null;
            expanded = false;
         }

         if (scoreDirty != 0L) {
            // Bits from 8 up record which branch was taken; of these only 0x100 is read again, to
            // decide score visibility.
            dirtyFlags |= expanded ? 4096L : 2048L;
         }

         if ((dirtyFlags & 5L) != 0L) {
            if (isGame) {
               dirtyFlags |= 0x100L;
            } else {
               dirtyFlags |= 0x80L;
            }
         }

         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= rotated ? 16L : 8L;
         }

         // Joins title and subtitle with one space, e.g. "Final" and "2-1" give "Final 2-1".
         scoreLabel = String.format("%s %s", scoreTitle, scoreSubtitle);
         // The title row shows, and the arrow turns 180 degrees, only when the score is expanded;
         // rotated is a copy of expanded.
         titleRowVisibility = expanded ? View.VISIBLE : View.GONE;
         arrowRotation = rotated ? 180 : 0;
         boolean dateEmpty;
         // A null date counts as not empty, so only an empty string hides the date; dateVisibility
         // also drives detailsLayout below.
         if (date != null) {
            dateEmpty = date.isEmpty();
         } else {
            dateEmpty = false;
         }

         if ((dirtyFlags & 5L) != 0L) {
            dirtyFlags |= dateEmpty ? 1024L : 512L;
         }

         if (dateEmpty) {
            dateVisibility = View.GONE;
         } else {
            dateVisibility = View.VISIBLE;
         }
      } else {
         // Placeholders only: every view write below checks the same mask before it uses them.
         arrowRotation = 0;
         scoreLabel = null;
         opponent = null;
         awayTeam = null;
         dateVisibility = 0;
         date = null;
         result = null;
         venue = null;
         homeTeam = null;
         titleRowVisibility = 0;
         isGame = false;
      }

      boolean showScores;
      // 0x100 is set above only for a game, so scores show only for a game that is not upcoming.
      // Example: isGame true and isUpcoming true give scoreVisibility GONE.
      if ((0x100L & dirtyFlags) != 0L) {
         showScores = !(score != null ? score.isUpcoming : false);
      } else {
         showScores = false;
      }

      long scoreDirtyAgain = dirtyFlags & 5L;
      int scoreVisibility;
      if (scoreDirtyAgain != 0L) {
         if (!isGame) {
            showScores = false;
         }

         if (scoreDirtyAgain != 0L) {
            dirtyFlags |= showScores ? 64L : 32L;
         }

         if (!showScores) {
            scoreVisibility = View.GONE;
         } else {
            scoreVisibility = View.VISIBLE;
         }
      } else {
         scoreVisibility = 0;
      }

      // Listeners are set only on a full bind (constructor or invalidateAll); a score change alone
      // leaves them in place.
      if ((dirtyFlags & 4L) != 0L) {
         this.menuButton.setOnClickListener(this.mClickListener3);
         this.detailsLayout.setOnClickListener(this.mClickListener1);
         this.reportButton.setOnClickListener(this.mClickListener2);
      }

      // A null score leaves every view as it was, even on a full bind.
      if ((dirtyFlags & 5L) != 0L && score != null) {
         this.detailsLayout.setVisibility(dateVisibility);
         this.titleRow.setVisibility(titleRowVisibility);
         LinearLayout container = this.detailsContainer;
         // Cleared first so that a rebind replaces the detail rows instead of adding to them;
         // details must be non-null because isEmpty is called on it.
         container.removeAllViews();
         ArrayList<ScoreDetail> details = score.details;
         if (!details.isEmpty()) {
            container.setVisibility(View.VISIBLE);
            for (ScoreDetail detail : details) {
               // One single-line, full-width, start-aligned TextView per detail, with a bottom
               // margin of dpToPx(8).
               TextView detailView = new TextView(container.getContext());
               detailView.setText(detail.text);
               detailView.setMaxLines(1);
               detailView.setTextAppearance(R.style.TextAppearance_Branelor_Body1);
               LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                       LinearLayout.LayoutParams.WRAP_CONTENT);
               int marginStart = params.getMarginStart();
               // A newly created TextView has no layout params yet, so this yields null and the
               // top margin becomes 0; start and end come from the new params.
               ViewGroup.LayoutParams currentParams = detailView.getLayoutParams();
               if (!(currentParams instanceof ViewGroup.MarginLayoutParams)) {
                  currentParams = null;
               }
               ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) currentParams;
               params.setMargins(marginStart, marginParams != null ? marginParams.topMargin : 0,
                       params.getMarginEnd(), ExtensionsKt.dpToPx(8));
               detailView.setLayoutParams(params);
               detailView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
               container.addView(detailView);
            }
         } else {
            container.setVisibility(View.GONE);
         }

         // The date and the four team and venue fields use the visibilities computed above;
         // scoreText and resultText get no visibility here.
         TextViewBindingAdapter.setText(this.dateText, date);
         this.dateText.setVisibility(dateVisibility);
         TextViewBindingAdapter.setText(this.homeTeamText, homeTeam);
         this.homeTeamText.setVisibility(scoreVisibility);
         TextViewBindingAdapter.setText(this.awayTeamText, awayTeam);
         this.awayTeamText.setVisibility(scoreVisibility);
         TextViewBindingAdapter.setText(this.scoreText, scoreLabel);
         TextViewBindingAdapter.setText(this.opponentText, opponent);
         this.opponentText.setVisibility(scoreVisibility);
         TextViewBindingAdapter.setText(this.venueText, venue);
         this.venueText.setVisibility(scoreVisibility);
         TextViewBindingAdapter.setText(this.resultText, result);
         TextView notesView = this.notesText;
         boolean game = score.isGame;
         // An upcoming game with both names shows "opponent  vs  home" centred. If
         // either name is null or empty, the notes are hidden.
         if (game && score.isUpcoming) {
            String opponentName = score.opponent;
            if (opponentName != null && opponentName.length() != 0) {
               String homeTeamName = score.homeTeam;
               if (homeTeamName != null && homeTeamName.length() != 0) {
                  notesView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                  String matchup = String.format("%s  vs  %s", score.opponent, score.homeTeam);
                  notesView.setText(matchup);
                  // Posted so it runs on the UI thread after this pass, once the new text is in
                  // the view.
                  notesView.post(new ScoreTitleAligner(notesView, score));
                  notesView.setVisibility(View.VISIBLE);
               } else {
                  notesView.setVisibility(View.GONE);
               }
            } else {
               notesView.setVisibility(View.GONE);
            }
         } else {
            // Not an upcoming game: a finished game hides the notes, and a non-game shows them
            // start-aligned only when notes is non-empty, e.g. "Rained out" shows while null or ""
            // hides.
            int notesVisibility;
            if (!game) {
               String notes = score.notes;
               if (notes != null && notes.length() != 0) {
                  notesView.setText(score.notes);
                  notesView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                  notesVisibility = View.VISIBLE;
               } else {
                  notesVisibility = View.GONE;
               }
            } else {
               notesVisibility = View.GONE;
            }
            notesView.setVisibility(notesVisibility);
            if (!score.isGame) {
               String notes = score.notes;
               if (notes != null && notes.length() != 0) {
                  String currentNotes = score.notes;
                  if (currentNotes != null && currentNotes.length() != 0) {
                     notesView.setText(score.notes);
                     notesView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                     notesView.setVisibility(View.VISIBLE);
                  } else {
                     notesView.setVisibility(View.GONE);
                  }
               } else {
                  notesView.setVisibility(View.GONE);
               }
            } else {
               notesView.setVisibility(View.GONE);
            }
         }

         // Rotation is applied only on API 11 and above.
         if (ViewDataBinding.getBuildSdkInt() >= 11) {
            this.arrowIcon.setRotation(arrowRotation);
         }
      }
   }

   /**
    * True while any dirty bit remains, including the view model bit, which a pass clears without
    * changing any view.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   /**
    * Property id 1 is also the variable id that setVariable maps to this setter.
    */
   @Override
   public void setScore(AthleticScore athleticScore) {
      this.athleticScore = athleticScore;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   /**
    * Sets only bit 2, which no view write checks; the new view model takes effect at the next
    * click.
    */
   @Override
   public void setViewModel(AthleticScoreViewModel athleticScoreViewModel) {
      this.athleticScoreViewModel = athleticScoreViewModel;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(24);
      this.requestRebind();
   }

   /**
    * Returns false in every case because no observable fields are registered; the constructor
    * passes a local field count of 0.
    */
   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Resets to the full-bind bit alone, the same state the constructor leaves.
    */
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }
      requestRebind();
   }

   /**
    * An unknown id returns false; a value of the wrong type for a known id fails the cast with
    * ClassCastException.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (1 == variableId) {
         setScore((AthleticScore) variable);
      } else if (24 == variableId) {
         setViewModel((AthleticScoreViewModel) variable);
      } else {
         return false;
      }
      return true;
   }
}
