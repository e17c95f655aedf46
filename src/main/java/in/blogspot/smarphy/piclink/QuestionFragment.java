package in.blogspot.smarphy.piclink;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import static android.content.Context.MODE_PRIVATE;

/**
 * The puzzle of the current chain level: a clue of two words to link into one. A right answer
 * climbs the chain; a hint costs one of HINT_COUNT and stays paid for the level (IS_HINT_ACTIVE).
 */
public class QuestionFragment extends Fragment implements View.OnClickListener {

    TextView levelText, clueText, hintText;
    EditText answerField;
    Button hintButton;
    String[] questions, answers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        questions = getResources().getStringArray(R.array.questions);
        answers = getResources().getStringArray(R.array.answers);
        levelText = (TextView) view.findViewById(R.id.question_level);
        clueText = (TextView) view.findViewById(R.id.question_clue);
        hintText = (TextView) view.findViewById(R.id.question_hint);
        answerField = (EditText) view.findViewById(R.id.answer_field);
        hintButton = (Button) view.findViewById(R.id.hint_button);
        hintButton.setOnClickListener(this);
        view.findViewById(R.id.check_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so hints bought in the shop show on return.
        showLevel();
    }

    SharedPreferences prefs(String name) {
        return getActivity().getSharedPreferences(name, MODE_PRIVATE);
    }

    int chainLevel() {
        return prefs("CHAIN_LEVEL").getInt("chainlevel", 1);
    }

    /** Chain level N shows entry (N - 1) modulo the count, so every level has a puzzle. */
    int entry() {
        return (chainLevel() - 1) % answers.length;
    }

    String answer() {
        return answers[entry()];
    }

    void showLevel() {
        levelText.setText(getString(R.string.level, chainLevel()));
        clueText.setText(questions[entry()]);
        hintButton.setText(getString(R.string.hint, prefs("HINT_COUNT").getInt("hintcount", 0)));
        boolean hintActive = prefs("IS_HINT_ACTIVE").getBoolean("ishintactive", false);
        hintText.setText(getString(R.string.hint_text, answer().substring(0, 1)));
        hintText.setVisibility(hintActive ? View.VISIBLE : View.GONE);
    }

    void openShop() {
        startActivity(new Intent(getActivity(), ShopActivity.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_button) {
            if (!answerField.getText().toString().trim().equalsIgnoreCase(answer())) {
                Toast.makeText(getActivity(), R.string.wrong_answer, Toast.LENGTH_SHORT).show();
                return;
            }
            int chainLevel = chainLevel() + 1;
            prefs("CHAIN_LEVEL").edit().putInt("chainlevel", chainLevel).apply();
            prefs("IS_HINT_ACTIVE").edit().putBoolean("ishintactive", false).apply();
            answerField.setText("");
            // As Home's Play: at chain level 101 without the unlock item, the shop takes over.
            if (chainLevel == 101 && !prefs("UNLOCK_LEVEL_ITEM").getBoolean("unlocklevelitem", false)) {
                openShop();
                getActivity().finish();
                return;
            }
        } else if (!prefs("IS_HINT_ACTIVE").getBoolean("ishintactive", false)) {
            int hintCount = prefs("HINT_COUNT").getInt("hintcount", 0);
            if (hintCount <= 0) {
                openShop();
                return;
            }
            prefs("HINT_COUNT").edit().putInt("hintcount", hintCount - 1).apply();
            prefs("IS_HINT_ACTIVE").edit().putBoolean("ishintactive", true).apply();
        }
        showLevel();
    }
}
