/*
 * Rewrites notification text using the rules stored for the source app's package. One pass
 * prepares the acquired text and the other prepares the text to be read aloud. Both passes walk
 * the rules in list order, so each rule works on the output of the earlier ones. A rule matches
 * either a single phrase or the words of a dictionary, and it either substitutes a fixed text or
 * expands each dictionary word. All replacements go through String.replaceAll, so search terms are
 * regular expressions and "$" or "\" in replacements are read as group references and escapes.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.util.Log;

import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.VocaboloDizionario;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.bo.RuleManager;

import java.util.List;

public class TextRules {
    private static String TAG = TextRules.class.getSimpleName();

    /**
     * Uses the acquisition replacement type and text of each rule.
     */
    public static String applyAcquisitionRules(String text, String appPackage, Context ctx) {

        String ret = text;
        try {
            RuleManager ruleManager = new RuleManager(ctx);
            // An empty list leaves the text unchanged.
            List<Regola> rules = ruleManager.findRulesByPackage(appPackage);

            for (Regola regola : rules) {
                if (RegolaBase.TipoArgomentoCondizione.Frase.equals(regola.getTipoArgomentoCondizione())) {
                    String testo = regola.getFraseDaCercare();
                    if (testo != null && regola.getTipoSostituzioneTestoAcquisito() != null) {
                        // Phrase match with a fixed text: every occurrence becomes the rule's
                        // text. For example, phrase "ok" with text "okay" turns "ok ok" into "okay
                        // okay".
                        if (RegolaBase.TipoSostituzioneTestoAcquisito.Frase.equals(regola.getTipoSostituzioneTestoAcquisito())) {
                            ret = ret.replaceAll(testo, regola.getTestoDaUsareInAcquisizione());
                        } else if (RegolaBase.TipoSostituzioneTestoAcquisito.Allungamento.equals(regola.getTipoSostituzioneTestoAcquisito())) {
                            // In phrase-plus-expansion rules, only the dictionary entries drive
                            // the replacement; the phrase only has to be non-null.
                            if (regola.getDizionario() != null) {
                                for (VocaboloDizionario vocabolo : regola.getDizionario().getVocaboli()) {
                                    String replacement = vocabolo.getSostituisciCon();
                                    // Word boundaries keep partial words intact. For example,
                                    // "tel" to "telefono" changes "tel." into "telefono." but
                                    // leaves "hotel" unchanged.
                                    ret = ret.replaceAll("\\b" + vocabolo.getNomeVocabolo() + "\\b", replacement);
                                }
                            }
                        }
                    }
                } else if (RegolaBase.TipoArgomentoCondizione.Dizionario.equals(regola.getTipoArgomentoCondizione())) {
                    if (regola.getDizionario() != null && regola.getTipoSostituzioneTestoAcquisito() != null) {
                        for (VocaboloDizionario vocabolo : regola.getDizionario().getVocaboli()) {
                            if (RegolaBase.TipoSostituzioneTestoAcquisito.Frase.equals(regola.getTipoSostituzioneTestoAcquisito())) {
                                String testoDaUsareInAcquisizione = regola.getTestoDaUsareInAcquisizione();
                                // Unlike the expansion branch, this match has no word boundaries,
                                // so a dictionary word inside a longer word is also replaced by
                                // the rule's text.
                                ret = ret.replaceAll(vocabolo.getNomeVocabolo(), testoDaUsareInAcquisizione);
                            } else if (RegolaBase.TipoSostituzioneTestoAcquisito.Allungamento.equals(regola.getTipoSostituzioneTestoAcquisito())) {
                                String replacement = vocabolo.getSostituisciCon();
                                ret = ret.replaceAll("\\b" + vocabolo.getNomeVocabolo() + "\\b", replacement);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            // On failure, the exception is logged and the text as rewritten up to that point is
            // returned; if the input was null, null is returned.
            Log.e(TAG, "applicaRegoleTestoAcquisito: si è verificato l'errore " + e.getMessage(), e);
        }
        return ret;
    }

    /**
     * Mirrors applyAcquisitionRules but uses the reading replacement type and reading text, so one
     * rule can rewrite acquisition and reading differently.
     */
    public static String applyReadingRules(String text, String appPackage, Context ctx) {

        String ret = text;
        try {
            RuleManager ruleManager = new RuleManager(ctx);
            List<Regola> rules = ruleManager.findRulesByPackage(appPackage);

            for (Regola regola : rules) {
                if (RegolaBase.TipoArgomentoCondizione.Frase.equals(regola.getTipoArgomentoCondizione())) {
                    String testo = regola.getFraseDaCercare();
                    if (testo != null && regola.getTipoSostituzioneTestoDaLeggere() != null) {
                        if (RegolaBase.TipoSostituzioneTestoDaLeggere.Frase.equals(regola.getTipoSostituzioneTestoDaLeggere())) {
                            // Replaces every match of the phrase with the reading text, which is
                            // also a regex replacement string.
                            ret = ret.replaceAll(testo, regola.getTestoDaUsareInLettura());
                        } else if (RegolaBase.TipoSostituzioneTestoDaLeggere.Allungamento.equals(regola.getTipoSostituzioneTestoDaLeggere())) {
                            if (regola.getDizionario() != null) {
                                for (VocaboloDizionario vocabolo : regola.getDizionario().getVocaboli()) {
                                    String replacement = vocabolo.getSostituisciCon();
                                    ret = ret.replaceAll("\\b" + vocabolo.getNomeVocabolo() + "\\b", replacement);
                                }
                            }
                        }
                    }
                } else if (RegolaBase.TipoArgomentoCondizione.Dizionario.equals(regola.getTipoArgomentoCondizione())) {
                    if (regola.getDizionario() != null && regola.getTipoSostituzioneTestoDaLeggere() != null) {
                        for (VocaboloDizionario vocabolo : regola.getDizionario().getVocaboli()) {
                            if (RegolaBase.TipoSostituzioneTestoDaLeggere.Frase.equals(regola.getTipoSostituzioneTestoDaLeggere())) {
                                String testoDaUsareInLettura = regola.getTestoDaUsareInLettura();
                                // This match has no word boundaries, so a dictionary word inside a
                                // longer word is also replaced.
                                ret = ret.replaceAll(vocabolo.getNomeVocabolo(), testoDaUsareInLettura);
                            } else if (RegolaBase.TipoSostituzioneTestoDaLeggere.Allungamento.equals(regola.getTipoSostituzioneTestoDaLeggere())) {
                                String replacement = vocabolo.getSostituisciCon();
                                ret = ret.replaceAll("\\b" + vocabolo.getNomeVocabolo() + "\\b", replacement);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            Log.e(TAG, "applicaRegoleTestoDaLeggere: si è verificato l'errore " + e.getMessage(), e);
        }
        return ret;
    }
}
