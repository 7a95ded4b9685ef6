/*
 * Builds a rules and FAQ screen from the CMS text stored in the saved game data file, and passes
 * the Next button click on to the host activity. For each section present in the data, it sets the
 * title and adds one inflated list item per entry. A section with no data is hidden. The host must
 * implement OnRulesInteractionListener, which is checked in onAttach.
 */
package com.talbevia.treasure.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevia.treasure.R;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.model.challenge.FaqModel;
import com.talbevia.treasure.model.challenge.RulesModel;
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.Utils;
import com.talbevia.treasure.widget.JustifyTextView;

/**
 * A simple {@link Fragment} subclass.
 */
public class RulesFragment extends Fragment implements View.OnClickListener
{
    private OnRulesInteractionListener mListener;
    private TextView _textRulesTitle;
    private TextView _textFaqTitle;
    private LinearLayout _containerFaq;
    private LinearLayout _containerRules;
    private LinearLayout _containerRulesList;
    private LinearLayout _containerFaqList;
    private LinearLayout _containerCode;

    public static RulesFragment newInstance()
    {
        RulesFragment fragment = new RulesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_rules, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // All views are looked up before the file is read, because both sections below write into
        // them.
        _containerCode = (LinearLayout) view.findViewById(R.id.containerCode);
        _containerRules = (LinearLayout) view.findViewById(R.id.containerRules);
        _containerRulesList = (LinearLayout) view.findViewById(R.id.containerRulesList);
        _containerFaq = (LinearLayout) view.findViewById(R.id.containerFaq);
        _containerFaqList = (LinearLayout) view.findViewById(R.id.containerFaqList);
        _textRulesTitle = (TextView) view.findViewById(R.id.textRulesTitle);
        _textFaqTitle = (TextView) view.findViewById(R.id.textFaqTitle);
        view.findViewById(R.id.buttonNext).setOnClickListener(this);
        ChallengeResponseModel challengeResponseModel = Utils.readObjectFromFile(getActivity(), Constant.GAME_DATA_FILE_NAME);
        // The rules section is hidden when the file gives no model, when the model has no CMS
        // text, or when the CMS text has no RULES entry. Any one of these hides the whole
        // container, title included.
        if (challengeResponseModel != null && challengeResponseModel.getResponse().getCmsText() != null && challengeResponseModel.getResponse().getCmsText().getRULES() != null)
        {
            RulesModel rulesModel = challengeResponseModel.getResponse().getCmsText().getRULES();
            _textRulesTitle.setText(rulesModel.getTitle());
            for (int i = 0; i < rulesModel.getDesc().size(); i++)
            {
                // Inflating against the parent with attachToRoot false gives the item layout
                // parameters from that parent, and the item is then added to the list container by
                // hand.
                View viewItem = getActivity().getLayoutInflater().inflate(R.layout.list_item_rules, (ViewGroup) view.getParent(), false);
                JustifyTextView textViewMain = (JustifyTextView) viewItem.findViewById(R.id.textViewMain);
                // Rule items fill only the main text, so textViewSub keeps the visibility it has
                // in the layout.
                textViewMain.setText(rulesModel.getDesc().get(i));
                _containerRulesList.addView(viewItem);
            }
        }
        else
        {
            _containerRules.setVisibility(View.GONE);
        }


        // The FAQ section is checked separately from the rules, so one can show while the other is
        // hidden.
        if (challengeResponseModel != null && challengeResponseModel.getResponse().getCmsText() != null && challengeResponseModel.getResponse().getCmsText().getFAQ() != null)
        {
            FaqModel faqModel = challengeResponseModel.getResponse().getCmsText().getFAQ();
            _textFaqTitle.setText(faqModel.getTitle());
            for (int i = 0; i < faqModel.getDesc().size(); i++)
            {
                View viewItem = getActivity().getLayoutInflater().inflate(R.layout.list_item_rules, (ViewGroup) view.getParent(), false);
                JustifyTextView textViewMain = (JustifyTextView) viewItem.findViewById(R.id.textViewMain);
                JustifyTextView textViewSub = (JustifyTextView) viewItem.findViewById(R.id.textViewSub);
                // FAQ items reuse the rule item layout: the question goes in the main text, and
                // the answer goes in the sub text, which is made visible.
                textViewMain.setText(faqModel.getDesc().get(i).getFaqQuestion());
                textViewSub.setText(faqModel.getDesc().get(i).getFaqAnswer());
                textViewSub.setVisibility(View.VISIBLE);
                _containerFaqList.addView(viewItem);
            }
        }
        else
        {
            _containerFaq.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement the interface makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnRulesInteractionListener)
        {
            mListener = (OnRulesInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement OnFreeGameListInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared on detach, so the host is not referenced after the fragment leaves it.
        mListener = null;
    }

    @Override
    public void onClick(View v)
    {
        // Every click handled here comes from buttonNext, the only view given this listener, so no
        // id check is needed.
        mListener.onRulesNextClick();
    }

    public interface OnRulesInteractionListener
    {
        void onRulesNextClick();
    }
}
