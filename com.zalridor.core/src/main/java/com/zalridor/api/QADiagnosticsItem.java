package com.zalridor.api;

import com.google.common.base.Strings;
import com.zalridor.core.utils.QaTreeManager;
import com.zalridor.jaxb.QARuleGrouping.QARuleGroupEntry.Rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A QADiagnosticsItem contains information about one found QA message from the
 * parsed QA results file.
 *
 */
public class QADiagnosticsItem implements Serializable {
  private String uniqueMessageId;
  private String helpFileLocation;
  private String ruleNames;
  private String helpFileLocations;
  private String ruleDetails;
  private String messageText;
  private QADiagnosticLocation locationInformation;
  private QAMessageLevel messageLevel;
  private byte suppressionState;
  private boolean isActive;
  private boolean errors;
  private String producer;
  private String ruleIds;
  private List<QADiagnosticsItem> subDiagnosticList;
  private boolean subDiagnostics;
  private boolean subItem;

  /**
   * Static, so it is not part of the serialized state.
   */
  private static final Logger LOG = Logger.getLogger(QADiagnosticsItem.class);

  private static final long serialVersionUID = 1L;

  /**
   * Default constructor.
   */
  public QADiagnosticsItem() {
  }

  /**
   * Constructor with diagnostic input.
   * 
   * @param diagnostic
   *          The QADiagnostic input object.
   * @param subItem
   *          Flag that indicates whether the current item is a sub item of another.
   */
  public QADiagnosticsItem(QADiagnostic diagnostic, boolean subItem) {
    // The diagnostic must carry a message, or this throws NullPointerException. The id is set
    // before buildRuleStrings runs, because that method looks up rules by it.
    uniqueMessageId = diagnostic.getQaMessage().getUniqueMessageID();

    QAMessage qaMessage = diagnostic.getQaMessage();
    helpFileLocation = qaMessage.getHelpFileLocation();
    locationInformation = diagnostic.getLocationInformation();
    messageLevel = qaMessage.getMessageLevel();
    suppressionState = diagnostic.getSuppressionState();
    producer = qaMessage.getProducer();

    // Get message text (plus parameters)
    messageText = qaMessage.getMessageText();
    // Entities in the template are turned into characters before the parameters are inserted. A
    // null message text throws NullPointerException in unescapeXml.
    messageText = unescapeXml(messageText);

    messageText = formatMessage(messageText, diagnostic.getMessageParameters());

    // A second pass covers entities that arrived inside the parameters; for example, parameter
    // "a&lt;b" ends as "a<b".
    messageText = unescapeXml(messageText);

    // Get the rule details of all rule within this diagnostic
    buildRuleStrings();

    // Current item is a sub item
    this.subItem = subItem;

    // This diagnostic has nested sub diagnostics
    this.subDiagnostics = diagnostic.isSubDiagnostics();
    // Without the SD flag no sub list is built, and getSubDiagnostics returns a fresh empty list.
    // Each child is built recursively and marked as a sub item.
    if (subDiagnostics) {
      subDiagnosticList = new ArrayList<>();
      for (QADiagnostic item : diagnostic.getQaDiagnosticList()) {
        subDiagnosticList.add(new QADiagnosticsItem(item, true));
      }
    }
  }

  /**
   * Formats the message by filling the placeholders in the message with the actual
   * values.
   *
   * @param message
   *          The message.
   * @param messageParameters
   *          The message parameters.
   * @return The formatted message.
   */
  private String formatMessage(String message, List<String> messageParameters) {
    // A null or empty message, or no parameters, returns the message unchanged.
    if ((!Strings.isNullOrEmpty(message)) && messageParameters != null && !messageParameters.isEmpty()) {
      try {
        message = String.format(messageText, messageParameters.toArray());
      } catch (Exception e) {
        try {
          // This fallback runs when String.format throws, for example with too few parameters.
          // Each "%Ns" is replaced by parameter N (1-based), so "%1s in %2s" with [x, y] gives "x
          // in y". Other placeholders stay as written.
          for (int i = 1; i <= messageParameters.size(); i++) {
            if (message.contains("%" + i + "s")) {
              message = message.replace("%" + i + "s", messageParameters.get(i - 1));
            }
          }
        } catch (Exception e1) {
          LOG.error(
              "Error in QADiagnosticsItem while replacing messages place holders with actual messages.The number of message parameters provided by qaf is not correct!",
              e1);
        }
      }
    }
    return message;
  }

  /**
   * Builds string from the list with all of its rule details. Rule names, IDs and help
   * file locations are compressed using comma or pipe as a separation character.
   */
  private void buildRuleStrings() {

    // List of possible rules that correspond to the current message
    List<Rule> ruleList = QaTreeManager.getInstance().getRulesForMessage(uniqueMessageId);

    // With no rules found, the rule name, id, detail and help location strings stay null, not
    // empty.
    if (ruleList == null) {
      return;
    }

    StringBuilder tmpRuleNames = new StringBuilder();
    StringBuilder tmpRuleIds = new StringBuilder();
    StringBuilder tmpRuleDetails = new StringBuilder();
    StringBuilder tmpHelpFileLocations = new StringBuilder();

    // Collect all interesting details of all possible rules for the current
    // message and concat it
    for (Rule rule : ruleList) {
      // Null entries are skipped and add no text and no separator.
      if (rule == null) {
        continue;
      }
      String ruleName = rule.getName();
      String ruleId = rule.getId();

      Rule namedRule = QaTreeManager.getInstance().findRuleByName(ruleName);

      // Details carry no separator between rules, so two rules give " - R1 - text1 - R2 - text2".
      tmpRuleDetails.append(" - " + namedRule.getName());
      tmpRuleDetails.append(" - " + namedRule.getText());

      // A separator goes before every rule that follows an already written name, so names read "A,
      // B" and help locations read "a|b".
      if (ruleList.indexOf(rule) > 0 && (tmpRuleNames.length() != 0)) {
        tmpRuleNames.append(", ");
        tmpRuleIds.append(", ");
        tmpHelpFileLocations.append("|");
      }

      tmpRuleNames.append(ruleName);
      tmpRuleIds.append(ruleId);

      tmpHelpFileLocations.append(rule.getHelpFileLocation());
    }

    ruleDetails = tmpRuleDetails.toString();
    helpFileLocations = tmpHelpFileLocations.toString();
    ruleNames = tmpRuleNames.toString();
    ruleIds = tmpRuleIds.toString();
  }

  /**
   * @return the uniqueMessageId
   */
  public String getUniqueMessageId() {
    return uniqueMessageId;
  }

  /**
   * @return the helpFileLocation
   */
  public String getHelpFileLocation() {
    return helpFileLocation;
  }

  /**
   * @return the rule names
   */
  public String getRules() {
    return ruleNames;
  }

  /**
   * @return the helpFileLocations
   */
  public String getHelpFileLocations() {
    return helpFileLocations;
  }

  /**
   * @return the ruleDetails
   */
  public String getRuleDetails() {
    return ruleDetails;
  }

  /**
   * @return the messageText
   */
  public String getMessageText() {
    return messageText;
  }

  /**
   * @return the locationInformation
   */
  public QADiagnosticLocation getLocationInformation() {
    return locationInformation;
  }

  /**
   * @return the messageLevel
   */
  public QAMessageLevel getMessageLevel() {
    return messageLevel;
  }

  /**
   * @return the suppressionState
   */
  public byte getSuppressionState() {
    return suppressionState;
  }

  /**
   * @return the isActive
   */
  public boolean isActive() {
    return isActive;
  }

  /**
   * @return whether this item has errors
   */
  public boolean hasErrors() {
    return errors;
  }

  /**
   * @return the producer
   */
  public String getProducer() {
    return producer;
  }

  /**
   * @return the ruleIds
   */
  public String getRuleIds() {
    return ruleIds;
  }

  public boolean isSubItem() {
    return subItem;
  }

  public boolean hasSubDiagnostics() {
    return subDiagnostics;
  }

  /**
   * A missing list yields a new empty list on each call, so adding to it changes nothing here.
   * Otherwise the live list is returned.
   */
  public List<QADiagnosticsItem> getSubDiagnostics() {
    if (subDiagnosticList == null) {
      return new ArrayList<>();
    }
    return subDiagnosticList;
  }

  /**
   * Unescape XML entities within the text.
   * 
   * @param text
   *          The text to process.
   * @return An unescaped text.
   */
  private static String unescapeXml(String text) {
    // Entities are replaced one after another, so "&amp;lt;" becomes "&lt;" in one call, while
    // "&amp;quot;" becomes a double quote because &quot; is replaced after &amp;. A null text
    // throws NullPointerException.
    return text.replaceAll("&apos;", "'").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&")
        .replaceAll("&quot;", "\"");
  }

}
