/*
 * Holds one question returned by the service, with its answers, media assets, owner, score and
 * ticket lists, schedule timestamps and extra text fields, and carries it across processes through
 * Android Parcel or Java serialization. The Parcel constructor and writeToParcel must handle the
 * fields in the same order, each after the inherited AltazoResponse fields, so that CREATOR can
 * rebuild an equal object. equals and hashCode cover the same twenty-one fields plus the inherited
 * state. Each getter wraps its field in a fresh AtomicReference and passes it to an inherited
 * internalGet helper picked by the kind of value, while every setter stores the value as given.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.data.AltazoTypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fields are boxed types, so any of them can be null, and every null path in the parcel, equals,
 * hashCode and toString code below handles that.
 */
public class QuestionResponse
        extends AltazoResponse
        implements Serializable, Parcelable {

  /**
   * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
   * only allocates the array and leaves its slots null.
   */
  public static final Creator<QuestionResponse> CREATOR = new Creator<QuestionResponse>() {
    @Override
    public QuestionResponse createFromParcel(Parcel in) {
      return new QuestionResponse(in);
    }

    @Override
    public QuestionResponse[] newArray(int size) {
      return new QuestionResponse[size];
    }
  };
  
  /**
   * Fixed so that Java serialization keeps accepting stored instances; changing it makes earlier
   * serialized forms fail to deserialize.
   */
  private static final long serialVersionUID = 991914334837400359L;

  
  /**
   * Reads in exactly the order writeToParcel writes, starting with the superclass fields; moving,
   * adding or removing one read without the matching write shifts every later field and corrupts
   * the object.
   */
  protected QuestionResponse(Parcel in) {
    super(in);
    // readValue restores a null Boolean or Long as null, which primitive reads could not do.
    active = (Boolean) in.readValue(Boolean.class.getClassLoader());
    // Pairs with writeTypedList; each element is rebuilt through AnswerResponse.CREATOR, and a
    // list written as null comes back as null.
    answers = in.createTypedArrayList(AnswerResponse.CREATOR);
    authorOverride = in.readString();
    endDate = (Long) in.readValue(Long.class.getClassLoader());
    // The class loader is needed to resolve the concrete Parcelable type named in the stream.
    icon = in.readParcelable(AssetShortResponse.class.getClassLoader());
    id = (Long) in.readValue(Long.class.getClassLoader());
    image = in.readParcelable(AssetShortResponse.class.getClassLoader());
    owner = in.readParcelable(AccountShortResponse.class.getClassLoader());
    question = in.readString();
    scores = in.readParcelable(ScoreListResponse.class.getClassLoader());
    startDate = (Long) in.readValue(Long.class.getClassLoader());
    tickets = in.readParcelable(TicketListResponse.class.getClassLoader());
    updatedDate = (Long) in.readValue(Long.class.getClassLoader());
    videoURL = in.readString();
    // The fields marked with a later Since version are read last, matching their place at the end
    // of writeToParcel.
    this.createdDate = (Long) in.readValue(Long.class.getClassLoader());
    this.tags = in.readString();
    this.allocateTickets = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.ticketType = in.readString();
    this.ticketCount = (Long) in.readValue(Long.class.getClassLoader());
    this.metaData = in.readString();
    this.points = (Long) in.readValue(Long.class.getClassLoader());
  }

  protected Boolean active;
  
  protected List<AnswerResponse> answers;
  
  /**
   * With a Gson instance set to a version below 1.5, Gson skips this field in both directions; the
   * same holds for each Since field with its own number.
   */
  @Since(1.5)
  protected String authorOverride;
  
  @Since(1.5)
  protected Long endDate;
  
  @Since(1.5)
  protected AssetShortResponse icon;
  
  protected Long id;
  
  protected AssetShortResponse image;
  
  protected AccountShortResponse owner;
  
  protected String question;
  
  protected ScoreListResponse scores;
  
  @Since(1.5)
  protected Long startDate;
  
  protected TicketListResponse tickets;
  
  @Since(1.5)
  protected Long updatedDate;
  
  protected String videoURL;
  
  @Since(3.13)
  protected Long createdDate;
  
  @Since(3.13)
  protected String tags;
  
  @Since(3.13)
  protected Boolean allocateTickets;
  
  @Since(3.15)
  protected String ticketType;
  
  @Since(3.15)
  protected Long ticketCount;
  
  @Since(3.15)
  protected String metaData;

  @Since(3.15)
  protected Long points;

  /**
   * Leaves every field of this class null, as the getters then receive.
   */
  public QuestionResponse() {

  }

  /**
   * Shallow copy: the answers list and the nested response objects are shared with rsp, so
   * mutating them through one instance is visible through the other.
   */
  public QuestionResponse(QuestionResponse rsp) {
    super(rsp);
    this.active = rsp.active;
    this.allocateTickets = rsp.allocateTickets;
    this.answers = rsp.answers;
    this.authorOverride = rsp.authorOverride;
    this.createdDate = rsp.createdDate;
    this.endDate = rsp.endDate;
    this.icon = rsp.icon;
    this.id = rsp.id;
    this.image = rsp.image;
    this.metaData = rsp.metaData;
    this.owner = rsp.owner;
    this.points = rsp.points;
    this.question = rsp.question;
    this.scores = rsp.scores;
    this.startDate = rsp.startDate;
    this.tags = rsp.tags;
    this.ticketCount = rsp.ticketCount;
    this.ticketType = rsp.ticketType;
    this.tickets = rsp.tickets;
    this.updatedDate = rsp.updatedDate;
    this.videoURL = rsp.videoURL;
  }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Write order is the contract read back by the Parcel constructor; keep both in step.
   */
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeValue(active);
    // writeTypedList writes each element through its own writeToParcel, so every AnswerResponse
    // must write in the order its CREATOR reads.
    dest.writeTypedList(answers);
    dest.writeString(authorOverride);
    dest.writeValue(endDate);
    // writeParcelable records the object's class name first, which is why the reading side passes
    // a class loader.
    dest.writeParcelable(icon, flags);
    dest.writeValue(id);
    dest.writeParcelable(image, flags);
    dest.writeParcelable(owner, flags);
    dest.writeString(question);
    dest.writeParcelable(scores, flags);
    dest.writeValue(startDate);
    dest.writeParcelable(tickets, flags);
    dest.writeValue(updatedDate);
    dest.writeString(videoURL);
    dest.writeValue(createdDate);
    dest.writeString(tags);
    dest.writeValue(allocateTickets);
    dest.writeString(ticketType);
    dest.writeValue(ticketCount);
    dest.writeString(metaData);
    dest.writeValue(points);
  }

  /**
   * Two responses are equal only when they share the exact runtime class, the inherited fields
   * match and each of the twenty-one fields below matches, with null equal only to null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // getClass rather than instanceof keeps a subclass instance from ever equalling a plain
    // QuestionResponse.
    if (o == null || getClass() != o.getClass())
      return false;
    if (!super.equals(o))
      return false;

    QuestionResponse that = (QuestionResponse) o;

    // Example: active null on both sides passes; null here and TRUE there returns false.
    if (active != null ? !active.equals(that.active) : that.active != null)
      return false;
    if (allocateTickets != null ? !allocateTickets.equals(that.allocateTickets) : that.allocateTickets != null)
      return false;
    if (answers != null ? !answers.equals(that.answers) : that.answers != null)
      return false;
    if (authorOverride != null ? !authorOverride.equals(that.authorOverride) : that.authorOverride != null)
      return false;
    if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null)
      return false;
    if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null)
      return false;
    if (icon != null ? !icon.equals(that.icon) : that.icon != null)
      return false;
    if (id != null ? !id.equals(that.id) : that.id != null)
      return false;
    if (image != null ? !image.equals(that.image) : that.image != null)
      return false;
    if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
      return false;
    if (owner != null ? !owner.equals(that.owner) : that.owner != null)
      return false;
    if (points != null ? !points.equals(that.points) : that.points != null)
      return false;
    if (question != null ? !question.equals(that.question) : that.question != null)
      return false;
    if (scores != null ? !scores.equals(that.scores) : that.scores != null)
      return false;
    if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null)
      return false;
    if (tags != null ? !tags.equals(that.tags) : that.tags != null)
      return false;
    if (ticketCount != null ? !ticketCount.equals(that.ticketCount) : that.ticketCount != null)
      return false;
    if (ticketType != null ? !ticketType.equals(that.ticketType) : that.ticketType != null)
      return false;
    if (tickets != null ? !tickets.equals(that.tickets) : that.tickets != null)
      return false;
    if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null)
      return false;
    // videoURL is the last field, so its comparison decides the result directly.
    return videoURL != null ? videoURL.equals(that.videoURL) : that.videoURL == null;
  }

  @Override
  public String toString() {
    // Builds a text form with the values in alphabetical field order, each preceded by a label
    // from AltazoTypeToken.unscramble; the string fields authorOverride, metaData, question, tags,
    // ticketType and videoURL are followed by a single quote, and the inherited toString comes
    // last. Inserting at index 0 of the empty builder acts as a plain append.
    return new StringBuilder()
      .insert(0, AltazoTypeToken.unscramble(""))
      .append(this.active).append(AltazoTypeToken.unscramble(""))
      .append(this.allocateTickets).append(AltazoTypeToken.unscramble("")).append(this.answers)
        .append(AltazoTypeToken.unscramble(""))
      .append(this.authorOverride).append('\'').append(AltazoTypeToken.unscramble("")).append(this.createdDate)
        .append(AltazoTypeToken.unscramble(""))
      .append(this.endDate).append(AltazoTypeToken.unscramble("")).append(this.icon).append(AltazoTypeToken.unscramble(""))
      .append(this.id).append(AltazoTypeToken.unscramble("")).append(this.image).append(AltazoTypeToken.unscramble(""))
      .append(this.metaData).append('\'').append(AltazoTypeToken.unscramble("")).append(this.owner)
        .append(AltazoTypeToken.unscramble(""))
      .append(this.points).append(AltazoTypeToken.unscramble("")).append(this.question).append('\'').append(AltazoTypeToken.unscramble(""))
      .append(this.scores).append(AltazoTypeToken.unscramble("")).append(this.startDate).append(AltazoTypeToken.unscramble(""))
      .append(this.tags).append('\'').append(AltazoTypeToken.unscramble("")).append(this.ticketCount).append(AltazoTypeToken.unscramble(""))
      .append(this.ticketType).append('\'').append(AltazoTypeToken.unscramble("")).append(this.tickets).
        append(AltazoTypeToken.unscramble(""))
      .append(this.updatedDate).append(AltazoTypeToken.unscramble("")).append(this.videoURL).append('\'')
        .append(AltazoTypeToken.unscramble(""))
      .append(super.toString())
      .toString();
  }

  /**
   * Combines the same fields as equals, so equal objects get equal hashes.
   */
  @Override
  public int hashCode() {
    // Seeds with the inherited hash so superclass state also takes part.
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the field hash, with null adding 0; example: a seed of 1
    // and a null active give 31.
    result = 31 * result + (active != null ? active.hashCode() : 0);
    result = 31 * result + (allocateTickets != null ? allocateTickets.hashCode() : 0);
    result = 31 * result + (answers != null ? answers.hashCode() : 0);
    result = 31 * result + (authorOverride != null ? authorOverride.hashCode() : 0);
    result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
    result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (id != null ? id.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    result = 31 * result + (points != null ? points.hashCode() : 0);
    result = 31 * result + (question != null ? question.hashCode() : 0);
    result = 31 * result + (scores != null ? scores.hashCode() : 0);
    result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
    result = 31 * result + (tags != null ? tags.hashCode() : 0);
    result = 31 * result + (ticketCount != null ? ticketCount.hashCode() : 0);
    result = 31 * result + (ticketType != null ? ticketType.hashCode() : 0);
    result = 31 * result + (tickets != null ? tickets.hashCode() : 0);
    result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
    result = 31 * result + (videoURL != null ? videoURL.hashCode() : 0);
    return result;
  }

  /**
   * Each getter builds a new AtomicReference around the current field value and returns what the
   * inherited helper returns, which may differ from the raw field; only the setters write the
   * fields.
   */
  public Boolean getAllocateTickets() {
    return internalGetBoolean(new AtomicReference<Boolean>(allocateTickets));
  }

  public void setAllocateTickets(Boolean allocateTickets) {
    this.allocateTickets = allocateTickets;
  }
  
  /**
   * The list is handed to internalGetList wrapped in a reference, not copied here.
   */
  public List<AnswerResponse> getAnswers() {
    return internalGetList(new AtomicReference<List<AnswerResponse>>(answers));
  }
  
  public void setAnswers(List<AnswerResponse> answers) {
    this.answers = answers;
  }
  
  public String getAuthorOverride() {
    return internalGetString(new AtomicReference<String>(authorOverride));
  }
  
  public void setAuthorOverride(String authorOverride) {
    this.authorOverride = authorOverride;
  }
  
  /**
   * createdDate, endDate, startDate and updatedDate go through the timestamp helper, unlike the
   * other Long fields.
   */
  public Long getCreatedDate() {
    return internalGetTimestamp(new AtomicReference<Long>(createdDate));
  }

  public void setCreatedDate(Long createdDate) {
    this.createdDate = createdDate;
  }
  
  public Long getEndDate() {
    return internalGetTimestamp(new AtomicReference<Long>(endDate));
  }
  
  public void setEndDate(Long endDate) {
    this.endDate = endDate;
  }
  
  /**
   * Object-valued fields pass their class so the helper knows the concrete type being requested.
   */
  public AssetShortResponse getIcon() {
    return internalGetCustomObj(new AtomicReference<AssetShortResponse>(icon), AssetShortResponse.class);
  }
  
  public void setIcon(AssetShortResponse icon) {
    this.icon = icon;
  }
  
  /**
   * id has its own helper, separate from the count fields points and ticketCount.
   */
  public Long getId() {
    return internalGetId(new AtomicReference<Long>(id));
  }
  
  public void setId(Long id) {
    this.id = id;
  }
  
  public AssetShortResponse getImage() {
    return internalGetCustomObj(new AtomicReference<AssetShortResponse>(image), AssetShortResponse.class);
  }
  
  public void setImage(AssetShortResponse image) {
    this.image = image;
  }
  
  public String getMetaData() {
    return internalGetString(new AtomicReference<String>(metaData));
  }
  
  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }
  
  public AccountShortResponse getOwner() {
    return internalGetCustomObj(new AtomicReference<AccountShortResponse>(owner), AccountShortResponse.class);
  }
  
  public void setOwner(AccountShortResponse owner) {
    this.owner = owner;
  }
  
  /**
   * points and ticketCount share the count helper.
   */
  public Long getPoints() {
    return internalGetCountLong(new AtomicReference<Long>(points));
  }
  
  public void setPoints(Long points) {
    this.points = points;
  }
  
  public String getQuestion() {
    return internalGetString(new AtomicReference<String>(question));
  }
  
  public void setQuestion(String question) {
    this.question = question;
  }
  
  public ScoreListResponse getScores() {
    return internalGetCustomObj(new AtomicReference<ScoreListResponse>(scores), ScoreListResponse.class);
  }
  
  public void setScores(ScoreListResponse scores) {
    this.scores = scores;
  }
  
  public Long getStartDate() {
    return internalGetTimestamp(new AtomicReference<Long>(startDate));
  }

  public void setStartDate(Long startDate) {
    this.startDate = startDate;
  }

  public String getTags() {
    return internalGetString(new AtomicReference<String>(tags));
  }
  
  public void setTags(String tags) {
    this.tags = tags;
  }
  
  public Long getTicketCount() {
    return internalGetCountLong(new AtomicReference<Long>(ticketCount));
  }
  
  public void setTicketCount(Long ticketCount) {
    this.ticketCount = ticketCount;
  }
  
  public String getTicketType() {
    return internalGetString(new AtomicReference<String>(ticketType));
  }
  
  public void setTicketType(String ticketType) {
    this.ticketType = ticketType;
  }
  
  public TicketListResponse getTickets() {
    return internalGetCustomObj(new AtomicReference<TicketListResponse>(tickets), TicketListResponse.class);
  }
  
  public void setTickets(TicketListResponse tickets) {
    this.tickets = tickets;
  }
  
  public Long getUpdatedDate() {
    return internalGetTimestamp(new AtomicReference<Long>(updatedDate));
  }
  
  public void setUpdatedDate(Long updatedDate) {
    this.updatedDate = updatedDate;
  }
  
  public String getVideoURL() {
    return internalGetString(new AtomicReference<String>(videoURL));
  }
  
  public void setVideoURL(String videoURL) {
    this.videoURL = videoURL;
  }

  /**
   * Boolean getter named isActive, while allocateTickets uses getAllocateTickets; both use the
   * same helper.
   */
  public Boolean isActive() {
    return internalGetBoolean(new AtomicReference<Boolean>(active));
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

}
