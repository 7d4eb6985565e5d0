/*
 * Derives accessibility metadata for Android views. applyRole stamps a class name, flags and an
 * optional localized role description onto a node. getAccessibleText builds the text a screen
 * reader would speak for a view: it tries the view's own description and text first and, for a
 * ViewGroup with neither, walks its children, using hasAccessibleContent and isDecorative to
 * choose which children contribute. Each child's node is freshly obtained and filled by that
 * child's own onInitializeAccessibilityNodeInfo, and the class keeps no state between calls.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccessibilityHelper2 {
   public AccessibilityHelper2() {}

   /**
    * Sets the class name for every role, then branches on the role's ordinal, so the mapping
    * depends on the declaration order of Role and reordering its constants would shift which role
    * gets which flags or description. Cases that return set only flags (clickable, checkable,
    * heading), except one that also writes a description; cases that break write the looked-up
    * string into the node's roleDescription extra below. An ordinal without a case keeps just the
    * class name.
    */
   public static final void applyRole(Context context, NodeInfoWrapper nodeInfoWrapper, Role role) {
      int i;
      String className = RoleClassNames.of(role);
      AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoWrapper.info;
      accessibilityNodeInfo.setClassName(className);
      // Cases are role ordinals; most of them map to a localized role description.
      switch (role.ordinal()) {
         case 1:
            accessibilityNodeInfo.setClickable(true);
            return;
         case 3:
            accessibilityNodeInfo.setClickable(true);
            accessibilityNodeInfo.setCheckable(true);
            return;
         case 4:
            i = 2131623991;
            break;
         case 6:
            i = 2131623986;
            break;
         case 7: {
            String string = context.getString(2131623987);
            accessibilityNodeInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", string);
            accessibilityNodeInfo.setClickable(true);
            return;
         }
         case 11:
            i = 2131624012;
            break;
         case 12:
            accessibilityNodeInfo.setHeading(true);
            return;
         case 13:
            i = 2131623946;
            break;
         case 15:
            i = 2131623984;
            break;
         case 16:
            i = 2131623992;
            break;
         case 17:
            i = 2131623993;
            break;
         case 18:
            i = 2131623994;
            break;
         case 19:
            i = 2131624001;
            break;
         case 21:
            i = 2131624002;
            break;
         case 22:
            i = 2131624005;
            break;
         case 23:
            i = 2131624008;
            break;
         case 25:
            i = 2131624004;
            break;
         case 26:
            i = 2131624013;
            break;
         case 27:
            i = 2131624014;
            break;
         case 38:
            i = 2131624015;
            break;
         default:
            return;
      }
      String string = context.getString(i);
      accessibilityNodeInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", string);
   }

   /**
    * Decides whether a view, given its already-filled node, has something a screen reader can
    * present. The checks run in this order: importance flags; then, for nodes without collection
    * info, non-empty text, content description or hint; then a non-empty title or checkable state;
    * then a usable range; and finally any child that has content, checked recursively. Example: a
    * RangeInfo with min 0, max 100 and current 50 counts, while min 0 and max 0 does not, because
    * max - min must be positive.
    */
   private final boolean hasAccessibleContent(View view, NodeInfoWrapper nodeInfoWrapper) {
      // 4: not important, descendants hidden; 2: not important (only counts when it has children)
      if (view.getImportantForAccessibility() == 4 || (view.getImportantForAccessibility() == 2 && nodeInfoWrapper.info.getChildCount() <= 0)) {
         return false;
      }
      AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoWrapper.info;
      // Collection containers skip the text checks, so a list's own text alone does not make it
      // count; it can still count through its title, checkable state, range or children.
      if (accessibilityNodeInfo.getCollectionInfo() == null) {
         CharSequence charSequence = nodeInfoWrapper.getText();
         if (charSequence != null && charSequence.length() != 0) {
            return true;
         }
         charSequence = accessibilityNodeInfo.getContentDescription();
         if (charSequence != null && charSequence.length() != 0) {
            return true;
         }
         charSequence = accessibilityNodeInfo.getHintText();
         if (charSequence != null && charSequence.length() != 0) {
            return true;
         }
      }
      CharSequence charSequence2 = nodeInfoWrapper.getTitle();
      if ((charSequence2 == null || charSequence2.length() == 0) && !accessibilityNodeInfo.isCheckable()) {
         AccessibilityNodeInfo.RangeInfo rangeInfo = accessibilityNodeInfo.getRangeInfo();
         boolean z = false;
         if (rangeInfo != null) {
            float max = rangeInfo.getMax();
            float min = rangeInfo.getMin();
            float current = rangeInfo.getCurrent();
            if (max - min > 0.0f && current >= min && current <= max) {
               z = true;
            }
         }
         if (!z && !accessibilityNodeInfo.isCheckable()) {
            // Only a ViewGroup can count through its children, so a leaf that failed every check
            // above returns false. The scan stops at the first child that is visible, gets false
            // from isDecorative and has content of its own.
            if (view instanceof ViewGroup) {
               ViewGroup viewGroup = (ViewGroup) view;
               int childCount = viewGroup.getChildCount();
               for (int i = 0; i < childCount; i++) {
                  View childAt = viewGroup.getChildAt(i);
                  if (childAt != null) {
                     AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain();
                     NodeInfoWrapper nodeInfoWrapper2 = new NodeInfoWrapper(obtain);
                     childAt.onInitializeAccessibilityNodeInfo(nodeInfoWrapper2.info);
                     if (nodeInfoWrapper2.info.isVisibleToUser() && !isDecorative(nodeInfoWrapper2) && hasAccessibleContent(childAt, nodeInfoWrapper2)) {
                        return true;
                     }
                  }
               }
            }
            return false;
         }
      }
      return true;
   }

   /**
    * Returns true only for a visible node that is interactive: screen-reader focusable, clickable,
    * long-clickable or focusable, or carrying a CLICK, LONG_CLICK or FOCUS action. An invisible
    * node, a node with no actions, or one whose actions are all of other kinds returns false, and
    * callers treat false as a child whose content may be merged into its parent.
    */
   private final boolean isDecorative(NodeInfoWrapper nodeInfoWrapper) {
      boolean z = false;
      AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoWrapper.info;
      if (accessibilityNodeInfo.isVisibleToUser()) {
         interactive: {
            if (!accessibilityNodeInfo.isScreenReaderFocusable() && !accessibilityNodeInfo.isClickable()
                  && !accessibilityNodeInfo.isLongClickable() && !accessibilityNodeInfo.isFocusable()) {
               List<AccessibilityNodeInfo.AccessibilityAction> actionList = accessibilityNodeInfo.getActionList();
               ArrayList newArrayList = CollectionFactory.newArrayList();
               int size = actionList.size();
               for (int i = 0; i < size; i++) {
                  Object action = actionList.get(i);
                  newArrayList.add(new NodeAction(null, action, 0));
               }
               Preconditions2.sort(newArrayList);
               if (newArrayList instanceof Collection && newArrayList.isEmpty()) {
                  return false;
               }
               for (Object nodeAction : newArrayList) {
                  if (!Preconditions2.areEqual(nodeAction, NodeAction.CLICK) && !Preconditions2.areEqual(nodeAction, NodeAction.LONG_CLICK) && !Preconditions2.areEqual(nodeAction, NodeAction.FOCUS)) {
                     continue;
                  }
                  // A matching action jumps out of the labelled block to the assignment below, so
                  // the method returns true; finishing the loop without a match returns false.
                  break interactive;
               }
               return z;
            }
         }
         z = true;
      }
      return z;
   }

   /**
    * When no node is passed, the view fills a newly obtained one, and a NullPointerException there
    * yields null. When a node is passed, a copy is used, so the caller's node is left as it was.
    * Priority: a non-empty content description wins, except on an EditText that also has text,
    * where the text wins. Otherwise non-empty text is returned. Otherwise a ViewGroup returns its
    * qualifying children's texts joined by BooleanUtils.append, and anything else returns null.
    */
   public final CharSequence getAccessibleText(View view, NodeInfoWrapper nodeInfoWrapper) {
      NodeInfoWrapper nodeInfoWrapper2;
      if (nodeInfoWrapper == null) {
         nodeInfoWrapper2 = null;
         AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain();
         NodeInfoWrapper freshWrapper = new NodeInfoWrapper(obtain);
         try {
            view.onInitializeAccessibilityNodeInfo(freshWrapper.info);
            nodeInfoWrapper2 = freshWrapper;
         } catch (NullPointerException e) {
            // A view that fails to describe itself yields no text.
         }
      } else {
         AccessibilityNodeInfo obtain2 = AccessibilityNodeInfo.obtain(nodeInfoWrapper.info);
         nodeInfoWrapper2 = new NodeInfoWrapper(obtain2);
      }
      if (nodeInfoWrapper2 == null) {
         return null;
      }
      CharSequence charSequence = nodeInfoWrapper2.info.getContentDescription();
      CharSequence charSequence2 = nodeInfoWrapper2.getText();
      boolean z = true;
      if (charSequence2 == null || charSequence2.length() == 0) {
         z = false;
      }
      boolean z2 = view instanceof EditText;
      StringBuilder newStringBuilder = CollectionFactory.newStringBuilder();
      if (charSequence != null && charSequence.length() != 0) {
         if (!z2 || !z) {
            return newStringBuilder.append(charSequence);
         }
      } else if (!z) {
         // Each child's text comes from a recursive call with a null node, so it follows the same
         // priority rules and may itself gather its own children's texts. Example: a row holding
         // two plain text children yields both texts, joined in child order.
         if (view instanceof ViewGroup) {
            StringBuilder newStringBuilder2 = CollectionFactory.newStringBuilder();
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
               View childAt = viewGroup.getChildAt(i);
               AccessibilityNodeInfo obtain3 = AccessibilityNodeInfo.obtain();
               NodeInfoWrapper nodeInfoWrapper3 = new NodeInfoWrapper(obtain3);
               childAt.onInitializeAccessibilityNodeInfo(nodeInfoWrapper3.info);
               if (hasAccessibleContent(childAt, nodeInfoWrapper3) && !isDecorative(nodeInfoWrapper3)) {
                  CharSequence accessibleText = getAccessibleText(childAt, null);
                  if (!(accessibleText == null || accessibleText.length() == 0)) {
                      StringBuilder newStringBuilder3 = CollectionFactory.newStringBuilder();
                      StringUtils.appendTo(newStringBuilder3, accessibleText);
                      BooleanUtils.append(newStringBuilder2, newStringBuilder3);
                  }
               }
            }
            // Drop the trailing two-character separator.
            int length = newStringBuilder2.length();
            if (length > 0) {
               newStringBuilder2.delete(length - 2, length);
            }
            return Preconditions2.toText(newStringBuilder2);
         }
         return null;
      }
      return newStringBuilder.append(charSequence2);
   }

   public AccessibilityHelper2(int i) {}
}
