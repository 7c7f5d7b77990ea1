/*
 * Turns Parcel data back into credential-request and option objects, with each creator instance
 * bound to one target class by the number passed to its constructor; DataPair uses 7. Most
 * branches share one pattern: readObjectHeader gives the position where the object ends, a loop
 * reads an int header per field and dispatches on its low 16 bits, unrecognised numbers are
 * skipped, and validateObjectEnd gets that end position once the loop stops. Branches 1, 13, 17,
 * 21 and 22 read bare values in fixed order, and 19, 20 and 23 hand the parcel to a constructor.
 * newArray repeats the same number-to-class mapping.
 */
package app.credential.parcel;

import app.ui.ComposeParcelSupport;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.identitycredentials.GetCredentialRequest;

import java.util.ArrayList;

/**
 * Holds no state besides the final type number, so one instance can serve as a class's CREATOR
 * constant for every parcel of that class.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator reads and allocates.
    public final int type;

    /**
     * The number is not checked: any value outside 0 to 28, negatives included, falls to the
     * default branches and yields PendingIntentHandle objects and arrays.
     */
    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // Returns the absolute parcel position at which this object's fields end; every
                // field read below moves dataPosition forward toward that value.
                int callbackEnd = ComposeParcelSupport.readObjectHeader(parcel);
                // Stays false when the parcel carries no field 1.
                boolean enabled = false;
                while (parcel.dataPosition() < callbackEnd) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits, which carry the field number; a
                    // header of 0x00040001, for example, gives field 1. The helpers are always
                    // given the whole int header, not just the number.
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        enabled = ComposeParcelSupport.readBooleanField(parcel, header);
                    }
                }
                // Called only after the loop, with the end position the header declared.
                ComposeParcelSupport.validateObjectEnd(parcel, callbackEnd);
                // ValueChangeCallback receives only the flag; nothing else from the object is
                // kept.
                return new ValueChangeCallback(enabled);
            case 1:
                // Not a framed object: the value is a bare string with no header and no end check.
                String name = parcel.readString();
                try {
                    return NamedType.fromName(name);
                } catch (UnsupportedNameException e) {
                    throw new RuntimeException(e);
                }
            case 2:
                int rangeListEnd = ComposeParcelSupport.readObjectHeader(parcel);
                // Left null, not empty, when field 1 is absent, and passed as-is to
                // RangeEntryList.
                ArrayList rangeEntries = null;
                // A repeated field 1 simply replaces the list read earlier, since the branch only
                // reassigns.
                while (parcel.dataPosition() < rangeListEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        // readTypedArrayList builds each element with RangeEntry.CREATOR.
                        rangeEntries = ComposeParcelSupport.readTypedArrayList(parcel, header, RangeEntry.CREATOR);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, rangeListEnd);
                return new RangeEntryList(rangeEntries);
            case 3:
                int rangeEntryEnd = ComposeParcelSupport.readObjectHeader(parcel);
                // All three parts default to 0 when their field is missing.
                int entryInt = 0;
                short firstShort = 0;
                short secondShort = 0;
                while (parcel.dataPosition() < rangeEntryEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ComposeParcelSupport.skipUnknownField(parcel, header);
                            } else {
                                // Fields 2 and 3 are stored as full 4-byte ints, checked for that
                                // size, then narrowed to short, which keeps the low 16 bits: a
                                // stored 70000 becomes 4464, and 40000 becomes -25536.
                                ComposeParcelSupport.ensureFieldSize(parcel, header, 4);
                                secondShort = (short) parcel.readInt();
                            }
                        } else {
                            ComposeParcelSupport.ensureFieldSize(parcel, header, 4);
                            firstShort = (short) parcel.readInt();
                        }
                    } else {
                        entryInt = ComposeParcelSupport.readIntField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, rangeEntryEnd);
                return new RangeEntry(entryInt, firstShort, secondShort);
            case 4:
                int resultEnd = ComposeParcelSupport.readObjectHeader(parcel);
                RangeEntryList rangeList = null;
                DataPair dataPair = null;
                FlagHolder flagHolder = null;
                FlaggedBytes flaggedBytes = null;
                String resultText = null;
                // Each nested object is read through readParcelableField with its own class's
                // CREATOR; for DataPair that is this class again, so case 7 runs nested inside
                // this case.
                while (parcel.dataPosition() < resultEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        rangeList = (RangeEntryList) ComposeParcelSupport.readParcelableField(parcel, header, RangeEntryList.CREATOR);
                    } else if (field == 2) {
                        // A second field 2 in the same object would replace this DataPair, as
                        // every branch simply reassigns.
                        dataPair = (DataPair) ComposeParcelSupport.readParcelableField(parcel, header, DataPair.CREATOR);
                    } else if (field == 3) {
                        flagHolder = (FlagHolder) ComposeParcelSupport.readParcelableField(parcel, header, FlagHolder.CREATOR);
                    } else if (field == 4) {
                        flaggedBytes = (FlaggedBytes) ComposeParcelSupport.readParcelableField(parcel, header, FlaggedBytes.CREATOR);
                    } else if (field != 5) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        resultText = ComposeParcelSupport.readStringField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, resultEnd);
                // Any of the five parts may be null if its field was absent.
                return new CombinedResult(rangeList, dataPair, flagHolder, flaggedBytes, resultText);
            case 5:
                StringUtils stringUtils = null;
                ProfileCardList profileCardList = null;
                ValueChangeCallback valueChangeCallback = null;
                BindingOption bindingOption = null;
                ScreenHelpers screenHelpers = null;
                OriginOption originOption = null;
                EmptyOption emptyOption = null;
                PolicyOption policyOption = null;
                TokenOption tokenOption = null;
                SettingOption settingOption = null;
                TagOption tagOption = null;
                QueryOption queryOption = null;
                int optionSetEnd = ComposeParcelSupport.readObjectHeader(parcel);
                while (parcel.dataPosition() < optionSetEnd) {
                    int header = parcel.readInt();
                    // Handles field numbers 2 through 13; field 1 has no case, so it is skipped
                    // like any unknown number.
                    switch ((char) header) {
                        case 2:
                            stringUtils = (StringUtils) ComposeParcelSupport.readParcelableField(parcel, header, StringUtils.CREATOR);
                            break;
                        case 3:
                            profileCardList = (ProfileCardList) ComposeParcelSupport.readParcelableField(parcel, header, ProfileCardList.CREATOR);
                            break;
                        case 4:
                            valueChangeCallback = (ValueChangeCallback) ComposeParcelSupport.readParcelableField(parcel, header, ValueChangeCallback.CREATOR);
                            break;
                        case 5:
                            bindingOption = (BindingOption) ComposeParcelSupport.readParcelableField(parcel, header, BindingOption.CREATOR);
                            break;
                        case 6:
                            screenHelpers = (ScreenHelpers) ComposeParcelSupport.readParcelableField(parcel, header, ScreenHelpers.CREATOR);
                            break;
                        case 7:
                            originOption = (OriginOption) ComposeParcelSupport.readParcelableField(parcel, header, OriginOption.CREATOR);
                            break;
                        case 8:
                            emptyOption = (EmptyOption) ComposeParcelSupport.readParcelableField(parcel, header, EmptyOption.CREATOR);
                            break;
                        case 9:
                            policyOption = (PolicyOption) ComposeParcelSupport.readParcelableField(parcel, header, PolicyOption.CREATOR);
                            break;
                        case 10:
                            tokenOption = (TokenOption) ComposeParcelSupport.readParcelableField(parcel, header, TokenOption.CREATOR);
                            break;
                        case 11:
                            settingOption = (SettingOption) ComposeParcelSupport.readParcelableField(parcel, header, SettingOption.CREATOR);
                            break;
                        case 12:
                            tagOption = (TagOption) ComposeParcelSupport.readParcelableField(parcel, header, TagOption.CREATOR);
                            break;
                        case 13:
                            queryOption = (QueryOption) ComposeParcelSupport.readParcelableField(parcel, header, QueryOption.CREATOR);
                            break;
                        default:
                            ComposeParcelSupport.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, optionSetEnd);
                // Arguments follow field order 2 to 13; every part not present in the parcel is
                // passed as null.
                return new OptionSet(stringUtils, profileCardList, valueChangeCallback, bindingOption, screenHelpers, originOption, emptyOption, policyOption, tokenOption, settingOption, tagOption, queryOption);
            case 6:
                int flagHolderEnd = ComposeParcelSupport.readObjectHeader(parcel);
                // Same single-boolean layout as case 0, building a FlagHolder instead; the flag is
                // false when field 1 is absent.
                boolean holderFlag = false;
                while (parcel.dataPosition() < flagHolderEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        holderFlag = ComposeParcelSupport.readBooleanField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, flagHolderEnd);
                return new FlagHolder(holderFlag);
            case 7:
                // Mirrors DataPair.writeToParcel: field 1 is the first byte array and field 2 the
                // second.
                int dataPairEnd = ComposeParcelSupport.readObjectHeader(parcel);
                bytes.ByteSequence firstValue = null;
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < dataPairEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ComposeParcelSupport.skipUnknownField(parcel, header);
                        } else {
                            secondBytes = ComposeParcelSupport.readByteArrayField(parcel, header);
                        }
                    } else {
                        firstBytes = ComposeParcelSupport.readByteArrayField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, dataPairEnd);
                // Arrays are wrapped into ByteSequence only after validateObjectEnd, using each
                // array's full length; a missing field stays null, matching how the writer emits a
                // null part as a null array.
                if (firstBytes == null) {
                    firstValue = null;
                } else {
                    firstValue = bytes.ByteSequence.copyOf(firstBytes.length, firstBytes);
                }
                // The second array gets the same null-or-wrap treatment inline.
                return new DataPair(firstValue, secondBytes != null ? bytes.ByteSequence.copyOf(secondBytes.length, secondBytes) : null);
            case 8:
                // Field 1 is the boolean and field 2 the byte array; a missing array gives a null
                // value and a missing flag gives false.
                int flaggedBytesEnd = ComposeParcelSupport.readObjectHeader(parcel);
                bytes.ByteSequence flaggedValue = null;
                boolean bytesFlag = false;
                byte[] flaggedData = null;
                while (parcel.dataPosition() < flaggedBytesEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ComposeParcelSupport.skipUnknownField(parcel, header);
                        } else {
                            flaggedData = ComposeParcelSupport.readByteArrayField(parcel, header);
                        }
                    } else {
                        bytesFlag = ComposeParcelSupport.readBooleanField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, flaggedBytesEnd);
                if (flaggedData == null) {
                    flaggedValue = null;
                } else {
                    flaggedValue = bytes.ByteSequence.copyOf(flaggedData.length, flaggedData);
                }
                // The loop accepts the two fields in either order, which is why construction waits
                // until both have been read.
                return new FlaggedBytes(bytesFlag, flaggedValue);
            case 9:
                int recordEnd = ComposeParcelSupport.readObjectHeader(parcel);
                byte[] firstArray = null;
                byte[] secondArray = null;
                byte[] thirdArray = null;
                byte[] fourthArray = null;
                byte[] fifthArray = null;
                // Field numbers here run 2 to 6, so a field 1 is skipped; each absent array stays
                // null.
                while (parcel.dataPosition() < recordEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    if (field != 6) {
                                        ComposeParcelSupport.skipUnknownField(parcel, header);
                                    } else {
                                        fifthArray = ComposeParcelSupport.readByteArrayField(parcel, header);
                                    }
                                } else {
                                    fourthArray = ComposeParcelSupport.readByteArrayField(parcel, header);
                                }
                            } else {
                                thirdArray = ComposeParcelSupport.readByteArrayField(parcel, header);
                            }
                        } else {
                            secondArray = ComposeParcelSupport.readByteArrayField(parcel, header);
                        }
                    } else {
                        firstArray = ComposeParcelSupport.readByteArrayField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, recordEnd);
                // The five arrays are passed in field order 2 to 6, and any of them may be null.
                return new ByteArrayRecord(firstArray, secondArray, thirdArray, fourthArray, fifthArray);
            case 10:
                int stringRecordEnd = ComposeParcelSupport.readObjectHeader(parcel);
                byte[] recordFirst = null;
                byte[] recordSecond = null;
                byte[] recordThird = null;
                String[] recordStrings = null;
                while (parcel.dataPosition() < stringRecordEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ComposeParcelSupport.skipUnknownField(parcel, header);
                                } else {
                                    // Field 5 is read by hand: readFieldSize yields the field's
                                    // byte length, and the start position is saved so that after
                                    // createStringArray the position is set to start plus size.
                                    // That steps over any bytes the array did not use; with a size
                                    // of 40 and an array taking 36 bytes, the last 4 are passed
                                    // over. A zero size yields null without reading anything.
                                    int size = ComposeParcelSupport.readFieldSize(parcel, header);
                                    int start = parcel.dataPosition();
                                    if (size != 0) {
                                        String[] strings = parcel.createStringArray();
                                        parcel.setDataPosition(start + size);
                                        recordStrings = strings;
                                    } else {
                                        recordStrings = null;
                                    }
                                }
                            } else {
                                recordThird = ComposeParcelSupport.readByteArrayField(parcel, header);
                            }
                        } else {
                            recordSecond = ComposeParcelSupport.readByteArrayField(parcel, header);
                        }
                    } else {
                        recordFirst = ComposeParcelSupport.readByteArrayField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, stringRecordEnd);
                // The three arrays come from fields 2 to 4 and the string array from field 5.
                return new ByteArrayStringRecord(recordFirst, recordSecond, recordThird, recordStrings);
            case 11:
                int codedTextEnd = ComposeParcelSupport.readObjectHeader(parcel);
                String codedString = null;
                int secondCode = 0;
                int firstCode = 0;
                while (parcel.dataPosition() < codedTextEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ComposeParcelSupport.skipUnknownField(parcel, header);
                            } else {
                                secondCode = ComposeParcelSupport.readIntField(parcel, header);
                            }
                        } else {
                            codedString = ComposeParcelSupport.readStringField(parcel, header);
                        }
                    } else {
                        firstCode = ComposeParcelSupport.readIntField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, codedTextEnd);
                // Argument order differs from field order: field 2 supplies the first int, field 4
                // the second and field 3 the string, so a change on either side must keep this
                // mapping.
                return new CodedText(firstCode, secondCode, codedString);
            case 12:
                int flagRecordEnd = ComposeParcelSupport.readObjectHeader(parcel);
                String firstText = null;
                Boolean optionalFlag = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < flagRecordEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ComposeParcelSupport.skipUnknownField(parcel, header);
                                } else {
                                    thirdText = ComposeParcelSupport.readStringField(parcel, header);
                                }
                            } else {
                                secondText = ComposeParcelSupport.readStringField(parcel, header);
                            }
                        } else {
                            // The optional Boolean has three outcomes: an absent or zero-size
                            // field gives null; otherwise the size is checked against 4 bytes and
                            // the int read decides, with 0 giving false and any nonzero value,
                            // such as 2, giving true.
                            int size = ComposeParcelSupport.readFieldSize(parcel, header);
                            if (size == 0) {
                                optionalFlag = null;
                            } else {
                                ComposeParcelSupport.validateSize(parcel, size, 4);
                                optionalFlag = parcel.readInt() != 0;
                            }
                        }
                    } else {
                        firstText = ComposeParcelSupport.readStringField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, flagRecordEnd);
                // Arguments follow field order 2 to 5, with the Boolean from field 3 second.
                return new StringFlagRecord(firstText, optionalFlag, secondText, thirdText);
            case 13:
                // A bare int code with no framing; fromCode turns it into a ContextClickListener,
                // and a code it rejects aborts with a RuntimeException wrapping the ListFactory
                // exception.
                int code = parcel.readInt();
                try {
                    return ContextClickListener.fromCode(code);
                } catch (ListFactory e) {
                    throw new RuntimeException(e);
                }
            case 14:
                int profileCardEnd = ComposeParcelSupport.readObjectHeader(parcel);
                // Field 1 is a long defaulting to 0; fields 2 to 4 are byte arrays that stay null
                // when absent.
                long longValue = 0;
                byte[] cardFirst = null;
                byte[] cardSecond = null;
                byte[] cardThird = null;
                while (parcel.dataPosition() < profileCardEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ComposeParcelSupport.skipUnknownField(parcel, header);
                                } else {
                                    cardThird = ComposeParcelSupport.readByteArrayField(parcel, header);
                                }
                            } else {
                                cardSecond = ComposeParcelSupport.readByteArrayField(parcel, header);
                            }
                        } else {
                            cardFirst = ComposeParcelSupport.readByteArrayField(parcel, header);
                        }
                    } else {
                        longValue = ComposeParcelSupport.readLongField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, profileCardEnd);
                return new ProfileCard(longValue, cardFirst, cardSecond, cardThird);
            case 15:
                // Same list layout as case 2, with elements built by ProfileCard.CREATOR and null
                // when field 1 is absent.
                int cardListEnd = ComposeParcelSupport.readObjectHeader(parcel);
                ArrayList profileCards = null;
                while (parcel.dataPosition() < cardListEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        profileCards = ComposeParcelSupport.readTypedArrayList(parcel, header, ProfileCard.CREATOR);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, cardListEnd);
                return new ProfileCardList(profileCards);
            case 16:
                int emptyOptionEnd = ComposeParcelSupport.readObjectHeader(parcel);
                while (parcel.dataPosition() < emptyOptionEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        // The boolean is read and discarded: the call still moves the position
                        // past the field, and EmptyOption takes no arguments.
                        ComposeParcelSupport.readBooleanField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, emptyOptionEnd);
                return new EmptyOption();
            case 17:
                // Like case 13 a bare int, but a rejected code is wrapped in
                // IllegalArgumentException rather than RuntimeException.
                int typeCode = parcel.readInt();
                try {
                    return CodedType.fromCode(typeCode);
                } catch (UnsupportedCodeException e) {
                    throw new IllegalArgumentException(e);
                }
            case 18:
                int stringUtilsEnd = ComposeParcelSupport.readObjectHeader(parcel);
                String utilsText = null;
                while (parcel.dataPosition() < stringUtilsEnd) {
                    int header = parcel.readInt();
                    // Only field 2 is kept; field 1 and every other number are skipped.
                    if (((char) header) != 2) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        utilsText = ComposeParcelSupport.readStringField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, stringUtilsEnd);
                return new StringUtils(utilsText);
            case 19:
                // Cases 19, 20 and 23 leave all reading to the target class's Parcel constructor,
                // so their layout is defined there.
                return new state.RecordState(parcel);
            case 20:
                return new state.ResultState(parcel);
            case 21:
                state.NamedIndex namedIndex = new state.NamedIndex();
                // Unframed: name then index, an order the writer must match exactly, since nothing
                // marks where each value sits.
                namedIndex.name = parcel.readString();
                namedIndex.index = parcel.readInt();
                return namedIndex;
            case 22:
                state.ManagerState managerState = new state.ManagerState();
                managerState.primaryName = null;
                managerState.resultNames = new ArrayList();
                managerState.resultStates = new ArrayList();
                // Read strictly in this order with no headers: two string lists, a RecordState
                // array, an int index, a string, a string list, then typed lists of ResultState
                // and NamedIndex. Any change on the writing side must be repeated here step for
                // step, or every later value is misread.
                managerState.activeNames = parcel.createStringArrayList();
                managerState.addedNames = parcel.createStringArrayList();
                managerState.recordStates = parcel.createTypedArray(state.RecordState.CREATOR);
                managerState.recordIndex = parcel.readInt();
                managerState.primaryName = parcel.readString();
                managerState.resultNames = parcel.createStringArrayList();
                managerState.resultStates = parcel.createTypedArrayList(state.ResultState.CREATOR);
                managerState.namedIndexes = parcel.createTypedArrayList(state.NamedIndex.CREATOR);
                return managerState;
            case 23:
                return new state.ExtraState(parcel);
            case 24:
                // Same single-boolean layout as cases 0 and 6, producing a BooleanOption.
                int booleanOptionEnd = ComposeParcelSupport.readObjectHeader(parcel);
                boolean optionFlag = false;
                while (parcel.dataPosition() < booleanOptionEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        optionFlag = ComposeParcelSupport.readBooleanField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, booleanOptionEnd);
                return new credential.BooleanOption(optionFlag);
            case 25:
                int typedBundleEnd = ComposeParcelSupport.readObjectHeader(parcel);
                // Field 1 is the type string and field 2 the bundle; either stays null when
                // absent.
                String bundleType = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < typedBundleEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            ComposeParcelSupport.skipUnknownField(parcel, header);
                        } else {
                            bundle = ComposeParcelSupport.readBundleField(parcel, header);
                        }
                    } else {
                        bundleType = ComposeParcelSupport.readStringField(parcel, header);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, typedBundleEnd);
                return new credential.TypedBundle(bundleType, bundle);
            case 26:
                int requestOptionEnd = ComposeParcelSupport.readObjectHeader(parcel);
                // Fields 1, 5 and 6 default to the empty string rather than null when absent,
                // while field 4 and both bundles default to null; the constructor receives them in
                // field order 1 to 6.
                String firstString = "";
                String fifthString = firstString;
                String sixthString = fifthString;
                Bundle firstBundle = null;
                Bundle secondBundle = null;
                String fourthString = null;
                while (parcel.dataPosition() < requestOptionEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = ComposeParcelSupport.readStringField(parcel, header);
                            break;
                        case 2:
                            firstBundle = ComposeParcelSupport.readBundleField(parcel, header);
                            break;
                        case 3:
                            secondBundle = ComposeParcelSupport.readBundleField(parcel, header);
                            break;
                        case 4:
                            fourthString = ComposeParcelSupport.readStringField(parcel, header);
                            break;
                        case 5:
                            fifthString = ComposeParcelSupport.readStringField(parcel, header);
                            break;
                        case 6:
                            sixthString = ComposeParcelSupport.readStringField(parcel, header);
                            break;
                        default:
                            ComposeParcelSupport.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, requestOptionEnd);
                return new credential.RequestOption(firstString, firstBundle, secondBundle, fourthString, fifthString, sixthString);
            case 27:
                int requestEnd = ComposeParcelSupport.readObjectHeader(parcel);
                ArrayList requestOptions = null;
                Bundle requestBundle = null;
                String requestText = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < requestEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // The option list is built with RequestOption's CREATOR, field 4 uses the
                        // platform ResultReceiver.CREATOR, and all four parts go to the
                        // identitycredentials library's GetCredentialRequest constructor.
                        requestOptions = ComposeParcelSupport.readTypedArrayList(parcel, header, credential.RequestOption.CREATOR);
                    } else if (field == 2) {
                        requestBundle = ComposeParcelSupport.readBundleField(parcel, header);
                    } else if (field == 3) {
                        requestText = ComposeParcelSupport.readStringField(parcel, header);
                    } else if (field != 4) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        resultReceiver = (ResultReceiver) ComposeParcelSupport.readParcelableField(parcel, header, ResultReceiver.CREATOR);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, requestEnd);
                return new GetCredentialRequest(requestOptions, requestBundle, requestText, resultReceiver);
            case 28:
                int bundleResultEnd = ComposeParcelSupport.readObjectHeader(parcel);
                credential.TypedBundle typedBundle = null;
                while (parcel.dataPosition() < bundleResultEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        // The single field holds a nested TypedBundle, read through its own
                        // CREATOR; null when absent.
                        typedBundle = (credential.TypedBundle) ComposeParcelSupport.readParcelableField(parcel, header, credential.TypedBundle.CREATOR);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, bundleResultEnd);
                return new credential.BundleResult(typedBundle);
            default:
                // Reached for type 29 and above as well as any negative type: field 1 is read as a
                // platform PendingIntent, and the handle holds null when it is absent.
                int handleEnd = ComposeParcelSupport.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < handleEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ComposeParcelSupport.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ComposeParcelSupport.readParcelableField(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ComposeParcelSupport.validateObjectEnd(parcel, handleEnd);
                return new credential.PendingIntentHandle(pendingIntent);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ValueChangeCallback[size];
            case 1:
                return new NamedType[size];
            case 2:
                return new RangeEntryList[size];
            case 3:
                return new RangeEntry[size];
            case 4:
                return new CombinedResult[size];
            case 5:
                return new OptionSet[size];
            case 6:
                return new FlagHolder[size];
            case 7:
                return new DataPair[size];
            case 8:
                return new FlaggedBytes[size];
            case 9:
                return new ByteArrayRecord[size];
            case 10:
                return new ByteArrayStringRecord[size];
            case 11:
                return new CodedText[size];
            case 12:
                return new StringFlagRecord[size];
            case 13:
                return new ContextClickListener[size];
            case 14:
                return new ProfileCard[size];
            case 15:
                return new ProfileCardList[size];
            case 16:
                return new EmptyOption[size];
            case 17:
                return new CodedType[size];
            case 18:
                return new StringUtils[size];
            case 19:
                return new state.RecordState[size];
            case 20:
                return new state.ResultState[size];
            case 21:
                return new state.NamedIndex[size];
            case 22:
                return new state.ManagerState[size];
            case 23:
                return new state.ExtraState[size];
            case 24:
                return new credential.BooleanOption[size];
            case 25:
                return new credential.TypedBundle[size];
            case 26:
                return new credential.RequestOption[size];
            case 27:
                return new GetCredentialRequest[size];
            case 28:
                return new credential.BundleResult[size];
            default:
                // Covers every number outside 0 to 28, matching the PendingIntentHandle fallback
                // in createFromParcel.
                return new credential.PendingIntentHandle[size];
        }
    }
}
